package com.britetec.mplayer.mp3player.musicplayer.lastfm;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

/**
 * Holder of the last.fm client, one per injection (AppModule2). The client itself comes with the
 * last.fm requests.
 */
public class AppPreferences {

    private AppState appState;

    public AppPreferences() {
    }

    public AppPreferences setAppState(AppState appState) {
        this.appState = appState;
        return this;
    }
}
