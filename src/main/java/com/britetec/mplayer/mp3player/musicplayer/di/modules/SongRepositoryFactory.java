/*
 * Supplies a PlaylistsUseCase by passing the injected provider's DataSource into
 * SongModule.provideAlbumUseCase. It produces the type that SongPresenterFactory's provider
 * yields, so the two chain from a DataSource to the playlist presenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistsUseCase;

public final class SongRepositoryFactory implements dagger.internal.Factory<PlaylistsUseCase> {
  private final SongModule module;
  private final javax.inject.Provider<DataSource> provider;

  /**
   * The asserts guard against null only when assertions are enabled at runtime.
   */
  public SongRepositoryFactory(SongModule module, javax.inject.Provider<DataSource> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public PlaylistsUseCase get() {
    // A new PlaylistsUseCase is built on every call; nothing is reused between calls.
    return dagger.internal.Preconditions.checkNotNull(module.provideAlbumUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PlaylistsUseCase> create(SongModule module, javax.inject.Provider<DataSource> provider) {
    return new SongRepositoryFactory(module, provider);
  }
}
