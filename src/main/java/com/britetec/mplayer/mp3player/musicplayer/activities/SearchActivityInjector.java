package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.injection.app.search.SearchDependency;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchActivityInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchDependency> provider;

  public SearchActivityInjector(Provider<SearchDependency> provider) {
    // assert only checks when assertions are enabled, so a null provider can otherwise get through
    // and fail later in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchDependency> provider) {
    return new SearchActivityInjector(provider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null target fails here with a clear message instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever provider.get() returns on this call is stored.
    instance.searchDependency = provider.get();
  }
}
