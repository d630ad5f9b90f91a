/*
 * Library component listener tied to a MainActivity; its onComplete callback has an empty body, so
 * completion makes no change to the activity.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.libcomponent.common.LibraryComponent;

class MainActivityCallback implements LibraryComponent.ComponentListener {

  final MainActivity activity;

  MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete() {
  }
}
