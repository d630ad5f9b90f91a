/*
 * Handles clicks by doing nothing, so a view given this listener takes taps without running any
 * action.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.view.View;

class MainEmptyClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainEmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
