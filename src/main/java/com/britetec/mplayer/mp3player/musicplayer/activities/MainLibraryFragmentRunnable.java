/*
 * Switches MainActivity to the library view. It checks the library drawer item, puts a new
 * MainTabsFragment in the main container, and makes that fragment the activity's back-press
 * handler.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.fragments.MainTabsFragment;

class MainLibraryFragmentRunnable implements Runnable {

    final MainActivity activity;

    MainLibraryFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigationView.getMenu().findItem(R.id.nav_library).setChecked(true);
        MainTabsFragment libraryFragment = new MainTabsFragment();
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // the swap is then left out of that saved state.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, libraryFragment)
                .commitAllowingStateLoss();
        // The cast requires MainTabsFragment to implement BackPressListener; otherwise it throws
        // ClassCastException.
        activity.backPressListener = (MainActivity.BackPressListener) libraryFragment;
    }
}
