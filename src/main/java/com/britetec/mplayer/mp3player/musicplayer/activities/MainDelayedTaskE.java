/*
 * Runnable that calls MainActivity.initBilling when run, so billing setup can be handed to a
 * handler or executor.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainDelayedTaskE implements Runnable {

  final MainActivity activity;

  MainDelayedTaskE(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.initBilling();
  }
}
