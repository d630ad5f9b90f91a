/*
 * Adapts SongModule.providePlaylistPresenter to Dagger's Factory interface. Each get() takes a
 * PlaylistsUseCase from the injected provider and returns the presenter built around it. If the
 * module returns null, it throws a NullPointerException with the message given.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistPresenter;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistsUseCase;

public final class SongPresenterFactory implements dagger.internal.Factory<PlaylistPresenter> {
  private final SongModule module;
  private final javax.inject.Provider<PlaylistsUseCase> provider;

  public SongPresenterFactory(SongModule module, javax.inject.Provider<PlaylistsUseCase> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public PlaylistPresenter get() {
    // Each get() asks the provider once and wraps the result in a new PlaylistPresenterImpl.
    return dagger.internal.Preconditions.checkNotNull(module.providePlaylistPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that returns the Factory interface type and does nothing beyond
   * construction.
   */
  public static dagger.internal.Factory<PlaylistPresenter> create(SongModule module, javax.inject.Provider<PlaylistsUseCase> provider) {
    return new SongPresenterFactory(module, provider);
  }
}
