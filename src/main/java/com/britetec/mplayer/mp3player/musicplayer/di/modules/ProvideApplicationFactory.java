/*
 * Exposes AppModule's Application as a Dagger Factory. Each get() returns the module's AppState
 * typed as Application, or throws a NullPointerException if it is null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ProvideApplicationFactory(AppModule module){  
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator used in place of the constructor; each call wraps the module in a new factory.
   */
  public static Factory<Application> create(AppModule module) {
    return new ProvideApplicationFactory(module);
  }
}
