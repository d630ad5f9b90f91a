/*
 * When run, resyncs the drawer toggle's indicator with the drawer's state. It skips this step
 * while MainActivity's drawerToggle is null.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainPlayerUpdateRunnable implements Runnable {

    final MainActivity activity;

    MainPlayerUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.drawerToggle != null) {
            activity.drawerToggle.updateDrawerState();
        }
    }
}
