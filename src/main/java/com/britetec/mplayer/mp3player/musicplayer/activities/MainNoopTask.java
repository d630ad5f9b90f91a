/*
 * Runnable bound to a MainActivity whose run only copies the activity reference into a local and
 * has no other effect.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainNoopTask implements Runnable {

  final MainActivity activity;

  MainNoopTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MainActivity localActivity = activity;
  }
}
