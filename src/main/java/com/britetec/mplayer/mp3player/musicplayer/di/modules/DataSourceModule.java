/*
 * Holds one AppState and hands it to every object it builds. provideDataSource wraps it in a new
 * AppStateDataSource and provideLastFmClient sets it on a new AppPreferences, so all of them share
 * that single AppState instance.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.AppStateDataSource;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

public class DataSourceModule {
    private final AppState appState;
    public DataSourceModule(AppState appState) {
        this.appState = appState;
    }
    DataSource provideDataSource() {
        return new AppStateDataSource(appState);
    }

    AppPreferences provideLastFmClient() {
        return new AppPreferences().setAppState(appState);
    }
}
