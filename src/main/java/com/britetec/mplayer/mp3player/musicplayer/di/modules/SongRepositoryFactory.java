package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumUseCase;

public final class SongRepositoryFactory implements a.a.b_2 {
  private final SongModule module;
  private final d.a.a_2<DataSource> provider;

  /**
   * Without assertions enabled, a null module or provider is kept and only fails when get() runs.
   */
  public SongRepositoryFactory(SongModule module, d.a.a_2<DataSource> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public AlbumUseCase get() {
    // A new AlbumUseCase is built on every call; nothing is reused between calls.
    return a.a.c_2.a(module.provideAlbumUseCase(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<AlbumUseCase> create(SongModule module, d.a.a_2<DataSource> provider) {
    return new SongRepositoryFactory(module, provider);
  }
}
