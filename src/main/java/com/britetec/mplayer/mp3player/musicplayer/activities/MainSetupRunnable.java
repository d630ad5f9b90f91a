/*
 * When run, builds the navigation drawer and then its menu on MainActivity's navigationView, in
 * that order.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainSetupRunnable implements Runnable {

    final MainActivity activity;

    MainSetupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupNavigationDrawer(activity.navigationView);
        activity.setupNavigationMenu(activity.navigationView);
    }
}
