package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.preferences.AppPreferences;

public final class AppStateProviderFactory implements a.a.b_2 {
    private final AppModule2 module;

    public AppStateProviderFactory(AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object b() {
        return get();
    }

    /**
     * Every get() yields a new AppPreferences, because provideStateHelper builds one on each call.
     */
    public AppPreferences get() {
        return a.a.c_2.a(module.provideStateHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<AppPreferences> create(AppModule2 module) {
        return new AppStateProviderFactory(module);
    }
}
