/*
 * Supplies SearchContract.Presenter for the search graph. Each get() pulls a SearchUseCase from
 * the upstream provider and passes it to AlbumModule.createPresenter, turning a null return into a
 * NullPointerException.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SearchUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLibraryFactory implements Factory<SearchContract.Presenter> {
  private final AlbumModule module;
  private final Provider<SearchUseCase> settingsProvider;
  public ProvideLibraryFactory(
      AlbumModule module,
      Provider<SearchUseCase> settingsProvider){  
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }
  @Override
  public SearchContract.Presenter get() {
    // In SearchActivityComponent the upstream provider is a ProvideSettingsFactory, so one call
    // here also runs createInteractor on the DataSource fetched from the AppComponent.
    return Preconditions.checkNotNull(module.createPresenter(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<SearchContract.Presenter> create(
      AlbumModule module,
      Provider<SearchUseCase> settingsProvider) {
    return new ProvideLibraryFactory(module, settingsProvider);
  }
}
