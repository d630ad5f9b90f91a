/*
 * Wraps NavigationHelper.openFolders for MainActivity in a Runnable, so the folders screen can be
 * opened from a post or a delayed task.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class MainSyncRunnable implements Runnable {

    final MainActivity activity;

    MainSyncRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavigationHelper.openFolders(activity);
    }
}
