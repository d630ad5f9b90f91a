/*
 * Receives the result of a library call. On success it records the current time in AppSettings as
 * the last refresh; on failure it shows the update dialog over MainActivity.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import java.util.Date;

import com.britetec.mplayer.mp3player.musicplayer.api.LibraryListener;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class MainSyncListener implements LibraryListener {

    final MainActivity activity;

    MainSyncListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // A newer version on the server (or a failed check) opens the update dialog.
        Dialogs.showUpdateDialog(activity);
    }

    @Override
    public void onSuccess() {
        // The time is stored as milliseconds since the epoch, the same scale that
        // System.currentTimeMillis() uses.
        AppSettings.getInstance(activity).setLastRefresh((new Date()).getTime());
    }
}
