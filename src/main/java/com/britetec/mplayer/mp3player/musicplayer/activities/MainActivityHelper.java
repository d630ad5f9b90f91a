/*
 * Subclass of LibraryActivityBase that only keeps a reference to the MainActivity passed to its
 * constructor.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.base.LibraryActivityBase;

class MainActivityHelper extends LibraryActivityBase {

  final MainActivity activity;

  MainActivityHelper(MainActivity activity) {
    this.activity = activity;
  }
}
