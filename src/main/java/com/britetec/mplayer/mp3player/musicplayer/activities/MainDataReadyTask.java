/*
 * Runnable that calls MainActivity.onDataReady when run, so that call can be posted or scheduled.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainDataReadyTask implements Runnable {

  final MainActivity activity;

  MainDataReadyTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.onDataReady();
  }
}
