/*
 * Produces AlbumsUseCase objects. Each get() takes a DataSource from the provider, passes it to
 * ViewModule.createModel, and throws a NullPointerException if the result is null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideModelFactory implements Factory<AlbumsUseCase> {
  private final ViewModule module;
  private final Provider<DataSource> dataProvider;
  public ProvideModelFactory(
      ViewModule module,
      Provider<DataSource> dataProvider){  
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }
  @Override
  public AlbumsUseCase get() {
    // ViewModule.createModel builds a new AlbumsUseCase per call, and this factory keeps nothing
    // between calls.
    return Preconditions.checkNotNull(module.createModel(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<AlbumsUseCase> create(
      ViewModule module,
      Provider<DataSource> dataProvider) {
    return new ProvideModelFactory(module, dataProvider);
  }
}
