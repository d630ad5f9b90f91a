/*
 * Produces AlbumDetailUseCase objects. Each get() takes a DataSource from the given provider and
 * hands it to DataModule.createCursor; a null from the module becomes a NullPointerException.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumDetailUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDataFactory implements Factory<AlbumDetailUseCase> {
  private final DataModule module;
  private final Provider<DataSource> dataProvider;
  public ProvideDataFactory(
      DataModule module,
      Provider<DataSource> dataProvider){  
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }
  @Override
  public AlbumDetailUseCase get() {
    // Nothing is cached, so each call builds a new AlbumDetailUseCase around whatever DataSource
    // the provider returns at that moment.
    return Preconditions.checkNotNull(module.createCursor(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<AlbumDetailUseCase> create(
      DataModule module,
      Provider<DataSource> dataProvider) {
    return new ProvideDataFactory(module, dataProvider);
  }
}
