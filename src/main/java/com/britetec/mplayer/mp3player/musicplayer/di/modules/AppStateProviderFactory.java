package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

public final class AppStateProviderFactory implements dagger.internal.Factory<AppPreferences> {
    private final AppModule2 module;

    public AppStateProviderFactory(AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Every get() yields a new AppPreferences, because provideStateHelper builds one on each call.
     */
    public AppPreferences get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideStateHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<AppPreferences> create(AppModule2 module) {
        return new AppStateProviderFactory(module);
    }
}
