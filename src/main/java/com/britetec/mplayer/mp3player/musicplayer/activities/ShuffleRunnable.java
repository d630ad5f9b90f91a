/*
 * Runnable that shuffles all tracks through PlaybackController.shuffleAll; PlaybackActivity posts
 * it with a short delay from the shuffle menu item.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class ShuffleRunnable implements Runnable {

  final PlaybackActivity activity;

  ShuffleRunnable(PlaybackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    PlaybackController.shuffleAll(activity);
  }
}
