package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.GenreInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GenreInteractor through RepositoryModule.createRepository, using the MediaRepository
 * from dataProvider.
 */
public final class ProvideRepositoryFactory implements Factory<GenreInteractor> {
  private final RepositoryModule module;
  private final Provider<MediaRepository> dataProvider;
  public ProvideRepositoryFactory(
      RepositoryModule module,
      Provider<MediaRepository> dataProvider){  
    // Checked only when assertions are enabled; nulls otherwise fail in get().
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }
  @Override
  public GenreInteractor get() {
    // The repository is fetched on every call. A null interactor throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.createRepository(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<GenreInteractor> create(
      RepositoryModule module,
      Provider<MediaRepository> dataProvider) {
    return new ProvideRepositoryFactory(module, dataProvider);
  }
}
