/*
 * Dagger members injector that fills SearchActivity.presenter from a Provider given at
 * construction; create is a static factory that wraps the constructor.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchActivityInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchContract.Presenter> provider;

  public SearchActivityInjector(Provider<SearchContract.Presenter> provider) {
    // This assert only runs when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchContract.Presenter> provider) {
    return new SearchActivityInjector(provider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh get from the provider, so whether presenters are shared depends
    // on that provider's scope.
    instance.presenter = provider.get();
  }
}
