/*
 * Produces SongListUseCase objects for the song-list graph. Each get() asks the DataSource
 * provider for a value, passes it to PresenterModule.createFragmentPresenter, and fails with a
 * NullPointerException if the module returns null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SongListUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFragmentPresenterFactory implements Factory<SongListUseCase> {
  private final PresenterModule module;
  private final Provider<DataSource> presenterProvider;
  public ProvideFragmentPresenterFactory(
      PresenterModule module,
      Provider<DataSource> presenterProvider){  
    // These asserts run only with assertions enabled; otherwise a null module or provider is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  @Override
  public SongListUseCase get() {
    return Preconditions.checkNotNull(module.createFragmentPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<SongListUseCase> create(
      PresenterModule module,
      Provider<DataSource> presenterProvider) {
    return new ProvideFragmentPresenterFactory(module, presenterProvider);
  }
}
