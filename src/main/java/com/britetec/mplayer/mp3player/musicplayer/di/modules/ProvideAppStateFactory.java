/*
 * Exposes AppModule's AppState as a Dagger Factory. get() returns whatever the module holds and
 * throws a NullPointerException if that is null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppStateFactory implements Factory<AppState> {
  private final AppModule module;

  public ProvideAppStateFactory(AppModule module){  
    // Checked only when assertions are enabled; otherwise a null module surfaces on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AppState get() {
    return Preconditions.checkNotNull(module.getAppState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppState> create(AppModule module) {
    return new ProvideAppStateFactory(module);
  }
}
