package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

public final class DataSourceProviderFactory implements dagger.internal.Factory<DataSource> {
    private final AppModule2 module;

    public DataSourceProviderFactory(AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    /**
     * There is no caching: every get() returns a new AppStateDataSource over the module's single
     * AppState.
     */
    public DataSource get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<DataSource> create(AppModule2 module) {
        return new DataSourceProviderFactory(module);
    }
}
