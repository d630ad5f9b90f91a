/*
 * Produces SearchUseCase objects for the search graph. Each get() fetches a DataSource from the
 * provider and passes it to AlbumModule.createInteractor, turning a null result into a
 * NullPointerException.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SearchUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSettingsFactory implements Factory<SearchUseCase> {
  private final AlbumModule module;
  private final Provider<DataSource> presenterProvider;
  public ProvideSettingsFactory(
      AlbumModule module,
      Provider<DataSource> presenterProvider){  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  @Override
  public SearchUseCase get() {
    // In SearchActivityComponent the provider is a SearchPresenterProvider, so each call reaches
    // AppComponent.getPresenter() before the module runs.
    return Preconditions.checkNotNull(module.createInteractor(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<SearchUseCase> create(
      AlbumModule module,
      Provider<DataSource> presenterProvider) {
    return new ProvideSettingsFactory(module, presenterProvider);
  }
}
