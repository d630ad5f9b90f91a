/*
 * Runnable that calls MainActivity.loadInterstitialAd when run, so the load can be deferred
 * through a handler.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

class MainLoadInterstitialTask implements Runnable {

  final MainActivity activity;

  MainLoadInterstitialTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadInterstitialAd();
  }
}
