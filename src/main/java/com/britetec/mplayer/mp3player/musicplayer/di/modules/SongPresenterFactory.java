package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.contracts.AlbumListContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumUseCase;

public final class SongPresenterFactory implements a.a.b_2 {
  private final SongModule module;
  private final d.a.a_2<AlbumUseCase> provider;

  /**
   * The assertions guard the arguments only when enabled; create() goes through this same
   * constructor.
   */
  public SongPresenterFactory(SongModule module, d.a.a_2<AlbumUseCase> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public AlbumListContract.PlaylistPresenter get() {
    // Each get() asks the provider once and wraps the result in a new AlbumPresenter.
    return a.a.c_2.a(module.providePlaylistPresenter(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<AlbumListContract.PlaylistPresenter> create(SongModule module, d.a.a_2<AlbumUseCase> provider) {
    return new SongPresenterFactory(module, provider);
  }
}
