/*
 * Shows the artist detail screen for the artist id carried in MainActivity's launch intent,
 * replacing whatever fragment fills the main container.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistDetailFragment;

class MainArtistTask implements Runnable {

  final MainActivity activity;

  MainArtistTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The launch intent must carry extras, since getExtras returns null when there are none; an
    // absent artist_id makes getLong return 0.
    Bundle extras = activity.getIntent().getExtras();
    ArtistDetailFragment fragment = ArtistDetailFragment.newInstance(extras.getLong("artist_id"), false, null);
    FragmentManager fm = activity.getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.fragment_container, fragment).commit();
    // commit only schedules the transaction, so the new fragment may not be attached yet when the
    // back-blocking flag is set.
    activity.isBackBlocked = true;
  }
}
