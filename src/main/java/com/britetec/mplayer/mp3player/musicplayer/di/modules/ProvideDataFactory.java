package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.QueueInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies QueueInteractor through DataModule.createCursor, given a MediaRepository from
 * dataProvider.
 */
public final class ProvideDataFactory implements Factory<QueueInteractor> {
  private final DataModule module;
  private final Provider<MediaRepository> dataProvider;
  public ProvideDataFactory(
      DataModule module,
      Provider<MediaRepository> dataProvider){  
    // Checked only when assertions are enabled; a null argument otherwise fails inside get().
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }
  @Override
  public QueueInteractor get() {
    // The repository is fetched on each call, and nothing is cached. A null interactor throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.createCursor(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<QueueInteractor> create(
      DataModule module,
      Provider<MediaRepository> dataProvider) {
    return new ProvideDataFactory(module, dataProvider);
  }
}
