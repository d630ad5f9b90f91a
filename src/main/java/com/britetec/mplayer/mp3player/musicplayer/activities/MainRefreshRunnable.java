/*
 * Wraps MainActivity.refreshContent in a Runnable, so the content refresh can be posted or passed
 * around and run later.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshContent();
    }
}
