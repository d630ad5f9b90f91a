package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.SearchActivityInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a SearchActivityInteractor through AlbumModule.createInteractor, fed by the repository
 * provider.
 */
public final class ProvideSettingsFactory implements Factory<SearchActivityInteractor> {
  private final AlbumModule module;
  private final Provider<MediaRepository> presenterProvider;
  public ProvideSettingsFactory(
      AlbumModule module,
      Provider<MediaRepository> presenterProvider){  
    // Active only with assertions enabled; a null argument would otherwise fail on the first
    // get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  @Override
  public SearchActivityInteractor get() {
    // There is no caching, so each call builds a new interactor. Null from either the repository
    // or the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createInteractor(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<SearchActivityInteractor> create(
      AlbumModule module,
      Provider<MediaRepository> presenterProvider) {
    // Returns a new factory each call, equivalent to the constructor.
    return new ProvideSettingsFactory(module, presenterProvider);
  }
}
