/*
 * Wraps NavigationHelper.openAbout for MainActivity in a Runnable, so opening the About screen can
 * be posted and run later.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class MainContextRunnable implements Runnable {

    final MainActivity activity;

    MainContextRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavigationHelper.openAbout(activity);
    }
}
