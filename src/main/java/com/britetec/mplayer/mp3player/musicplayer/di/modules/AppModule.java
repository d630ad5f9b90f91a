/*
 * Wraps one AppState and hands it out both as AppState and, since it is returned where an
 * Application is expected, as the Application.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import android.app.Application;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

public class AppModule {
    private final AppState appState;

    public AppModule(AppState appState) {
        this.appState = appState;
    }

    public AppState getAppState() {
        return appState;
    }

    public Application getApplication() {
        return appState;
    }
}
