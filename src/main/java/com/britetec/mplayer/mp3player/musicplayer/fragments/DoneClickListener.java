/*
 * Click handler that tells a SelectMultipleTrackActivity to save its track selection when the done
 * view is clicked.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;

class DoneClickListener implements View.OnClickListener {

    final SelectMultipleTrackActivity activity;

    DoneClickListener(SelectMultipleTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored, so a click elsewhere never triggers a save.
        if (R.id.cv_done == v.getId()) {
            activity.saveSelection();
        }
    }
}
