/*
 * Produces SongListPresenter objects for the song-list graph. Each get() pulls a SongListUseCase
 * from the upstream provider, hands it to PresenterModule.createPresenter, and raises a
 * NullPointerException on a null result.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListPresenter;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SongListUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<SongListPresenter> {
  private final PresenterModule module;
  private final Provider<SongListUseCase> presenterProvider;
  public ProvidePresenterFactory(
      PresenterModule module,
      Provider<SongListUseCase> presenterProvider){  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  @Override
  public SongListPresenter get() {
    // The argument is evaluated first, so an exception from presenterProvider.get() propagates
    // before createPresenter is called.
    return Preconditions.checkNotNull(module.createPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<SongListPresenter> create(
      PresenterModule module,
      Provider<SongListUseCase> presenterProvider) {
    return new ProvidePresenterFactory(module, presenterProvider);
  }
}
