/*
 * Wraps DataSourceModule.provideDataSource as a Dagger Factory: every get() yields a new
 * AppStateDataSource over the module's AppState, and a null from the module throws with the
 * message given.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

public final class DataSourceProviderFactory implements dagger.internal.Factory<DataSource> {
    private final DataSourceModule module;

    public DataSourceProviderFactory(DataSourceModule module) {
        assert module != null;
        this.module = module;
    }

    public DataSource get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<DataSource> create(DataSourceModule module) {
        return new DataSourceProviderFactory(module);
    }
}
