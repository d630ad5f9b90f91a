/*
 * Receives the loaded songs for SelectMultipleTrackActivity and builds its selectable list. A
 * SelectableSongAdapter linked to the selected-counter view is stored on the activity, set on the
 * recycler view, and given a SelectionChangeListener that shows or hides the done view.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.support.v7.widget.LinearLayoutManager;

import com.britetec.mplayer.mp3player.musicplayer.adapter.SelectableSongAdapter;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.widget.DividerItemDecoration;

import java.util.List;

class TrackLoadCallback extends SimpleSubscriber<List<SongDetails>> {
    final SelectMultipleTrackActivity activity;

    TrackLoadCallback(SelectMultipleTrackActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSuccess(List<SongDetails> list) {
        // The adapter is stored on the activity first, because the lines below read it back
        // through activity.adapter.
        activity.adapter = new SelectableSongAdapter(activity, list, activity.binding.selectedCounter);
        activity.binding.recyclerView.setAdapter(activity.adapter);
        // A new divider decoration is added each time onSuccess runs.
        activity.binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        activity.adapter.setSelectionListener(new SelectionChangeListener(this));

    }
}
