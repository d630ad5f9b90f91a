/*
 * Plays the file named in the activity's launch intent. It initializes the playback controller,
 * loads the path of the intent's URI, starts playback, and then runs the activity's refresh
 * runnable.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class MainIntentRunnable implements Runnable {

    final MainActivity activity;

    MainIntentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlaybackController.initialize();
        PlaybackController.playFile(activity.getIntent().getData().getPath());
        PlaybackController.play();
        activity.refreshRunnable.run();
    }
}
