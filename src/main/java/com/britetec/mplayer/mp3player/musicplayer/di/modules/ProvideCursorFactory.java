/*
 * Produces AlbumDetailPresenter instances for the album-detail graph. Each get() first pulls an
 * AlbumDetailUseCase from the upstream provider, then passes it to DataModule.createPresenter, and
 * rejects a null result with a NullPointerException.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumDetailUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCursorFactory implements Factory<AlbumDetailContract.AlbumDetailPresenter> {
  private final DataModule module;
  private final Provider<AlbumDetailUseCase> dataProvider;
  public ProvideCursorFactory(
      DataModule module,
      Provider<AlbumDetailUseCase> dataProvider){  
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }
  @Override
  public AlbumDetailContract.AlbumDetailPresenter get() {
    // No result is cached: every get() calls dataProvider.get() and createPresenter again, and
    // DataModule returns a new AlbumDetailPresenterImpl each time.
    return Preconditions.checkNotNull(module.createPresenter(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<AlbumDetailContract.AlbumDetailPresenter> create(
      DataModule module,
      Provider<AlbumDetailUseCase> dataProvider) {
    return new ProvideCursorFactory(module, dataProvider);
  }
}
