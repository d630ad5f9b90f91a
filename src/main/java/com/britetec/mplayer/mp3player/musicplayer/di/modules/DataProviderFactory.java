/*
 * Supplies a GenresUseCase by taking a DataSource from the injected provider and passing it to
 * ServiceModule.createService on each get(). A null result from the module is rejected with a
 * NullPointerException.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.GenresUseCase;

public final class DataProviderFactory implements dagger.internal.Factory<GenresUseCase> {
  private final ServiceModule module;
  private final javax.inject.Provider<DataSource> provider;

  public DataProviderFactory(ServiceModule module, javax.inject.Provider<DataSource> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public GenresUseCase get() {
    // provider.get() runs once per call and before createService, so whether two use cases share
    // one DataSource depends on how that provider is scoped.
    return dagger.internal.Preconditions.checkNotNull(module.createService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<GenresUseCase> create(ServiceModule module, javax.inject.Provider<DataSource> provider) {
    return new DataProviderFactory(module, provider);
  }
}
