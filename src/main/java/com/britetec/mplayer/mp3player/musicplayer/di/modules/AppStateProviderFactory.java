/*
 * Adapts DataSourceModule.provideLastFmClient to Dagger's Factory interface, so every get() asks
 * the module again and a null result is turned into a NullPointerException carrying the message
 * given.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

public final class AppStateProviderFactory implements dagger.internal.Factory<AppPreferences> {
    private final DataSourceModule module;

    public AppStateProviderFactory(DataSourceModule module) {
        // The assert fires only when assertions are enabled; otherwise a null module is accepted
        // here and fails on the first get() instead.
        assert module != null;
        this.module = module;
    }

    /**
     * Every get() yields a new AppPreferences, because provideLastFmClient builds one on each call.
     */
    public AppPreferences get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideLastFmClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<AppPreferences> create(DataSourceModule module) {
        return new AppStateProviderFactory(module);
    }
}
