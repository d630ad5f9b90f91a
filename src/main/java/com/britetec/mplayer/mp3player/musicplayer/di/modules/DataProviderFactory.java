package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.FolderUseCase;

/**
 * The constructor asserts check arguments only when assertions are enabled; otherwise a null
 * module or provider is stored as is.
 */
public final class DataProviderFactory implements a.a.b_2 {
  private final ServiceModule module;
  private final d.a.a_2<DataSource> provider;

  public DataProviderFactory(ServiceModule module, d.a.a_2<DataSource> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object b() {
    return get();
  }

  public FolderUseCase get() {
    // The provider is called again on every get(), and nothing is cached here.
    return a.a.c_2.a(module.createService(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<FolderUseCase> create(ServiceModule module, d.a.a_2<DataSource> provider) {
    return new DataProviderFactory(module, provider);
  }
}
