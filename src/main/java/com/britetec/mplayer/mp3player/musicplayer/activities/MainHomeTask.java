/*
 * Swaps the main container to a fresh PlaylistFragment, hiding the current fragment and then
 * replacing it within one transaction.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistFragment;

class MainHomeTask implements Runnable {

  final MainActivity activity;

  MainHomeTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    PlaylistFragment fragment = new PlaylistFragment();
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    // The container must already hold a fragment for the hide step to act on; replace then removes
    // that same fragment when the transaction runs.
    Fragment old = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    transaction.hide(old);
    transaction.replace(R.id.fragment_container, fragment).commit();
  }
}
