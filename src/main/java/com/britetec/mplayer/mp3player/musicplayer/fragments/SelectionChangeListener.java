/*
 * Shows the done view of SelectMultipleTrackActivity while the selectable song adapter reports a
 * selection, and hides it otherwise. It reaches the activity through the TrackLoadCallback that
 * created it.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.adapter.SelectableSongAdapter;

class SelectionChangeListener implements SelectableSongAdapter.SelectionListener {

    final TrackLoadCallback parent;

    SelectionChangeListener(TrackLoadCallback loadCallback) {
        parent = loadCallback;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        // GONE rather than INVISIBLE, so the done view takes no space while nothing is selected.
        if (selected) {
            parent.activity.binding.doneView.setVisibility(View.VISIBLE);
        } else {
            parent.activity.binding.doneView.setVisibility(View.GONE);
        }
    }
}
