/*
 * Produces ArtistsUseCase objects. Each get() fetches a DataSource from the provider and passes it
 * to RepositoryModule.createRepository, throwing a NullPointerException with the given message if
 * the module returns null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRepositoryFactory implements Factory<ArtistsUseCase> {
  private final RepositoryModule module;
  private final Provider<DataSource> dataProvider;
  public ProvideRepositoryFactory(
      RepositoryModule module,
      Provider<DataSource> dataProvider){  
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }
  @Override
  public ArtistsUseCase get() {
    return Preconditions.checkNotNull(module.createRepository(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  /**
   * Static creator matching the constructor; it stores the module and provider without calling
   * either, so nothing is built until get().
   */
  public static Factory<ArtistsUseCase> create(
      RepositoryModule module,
      Provider<DataSource> dataProvider) {
    return new ProvideRepositoryFactory(module, dataProvider);
  }
}
