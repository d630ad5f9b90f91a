/*
 * Each time the fragment back stack changes, finds the fragment now in the main container and
 * calls its onResume, so the fragment brought to the front runs its resume code again.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.britetec.mplayer.mp3player.musicplayer.R;

class MainBackStackListener implements FragmentManager.OnBackStackChangedListener {

    final MainActivity activity;

    MainBackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        Fragment frag = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        frag.onResume();
    }
}
