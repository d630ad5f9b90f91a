/*
 * When run, sets MainActivity's shared libraryRefreshing flag back to false, which ends the
 * refreshing state that the flag records.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainFlagResetRunnable implements Runnable {

    final MainActivity activity;

    MainFlagResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.libraryRefreshing = false;
    }
}
