package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

public final class DataSourceProviderFactory implements a.a.b_2 {
    private final AppModule2 module;

    public DataSourceProviderFactory(AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object b() {
        return get();
    }

    /**
     * There is no caching: every get() returns a new AppStateDataSource over the module's single
     * AppState.
     */
    public DataSource get() {
        return a.a.c_2.a(module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<DataSource> create(AppModule2 module) {
        return new DataSourceProviderFactory(module);
    }
}
