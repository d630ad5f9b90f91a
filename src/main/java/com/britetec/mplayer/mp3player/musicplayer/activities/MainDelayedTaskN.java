package com.britetec.mplayer.mp3player.musicplayer.activities;

/**
 * Defers activity.loadInterstitialAd() until this runnable is run.
 */
class MainDelayedTaskN implements Runnable {

  final MainActivity activity;

  MainDelayedTaskN(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadInterstitialAd();
  }
}
