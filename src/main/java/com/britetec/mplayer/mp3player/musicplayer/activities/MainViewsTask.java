/*
 * Runs ViewSetup on the activity when executed: prepare first, then attach, with the activity
 * passed as both arguments.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.views.ViewSetup;

class MainViewsTask implements Runnable {

  final MainActivity activity;

  MainViewsTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ViewSetup.prepare(activity);
    ViewSetup.attach(activity, activity);
  }
}
