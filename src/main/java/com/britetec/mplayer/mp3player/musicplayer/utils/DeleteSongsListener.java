/*
 * Positive-button callback for the single-item delete dialog. It deletes the tracks, lets the
 * caller's position callback react, and then tells the adapter that the row at the stored position
 * was removed.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteSongsListener implements MaterialDialog.SingleButtonCallback {
    final Context context;
    final long[] songs;
    final RecyclerView.Adapter adapter;
    final int position;
    final Dialogs.PositionCallback callback;

    DeleteSongsListener(Context context, long[] ids, RecyclerView.Adapter adapter, int position, Dialogs.PositionCallback callback) {
        this.context = context;
        this.songs = ids;
        this.adapter = adapter;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        SongDeleter.deleteTracks(context, songs);
        if (callback != null) {
            // The callback drops the row at position from the adapter's list before it is
            // reported removed below.
            callback.onPositionSelected(position);
        }
        // notifyItemRemoved only reports the change, so the adapter's data must already lack the
        // row or RecyclerView's item count falls out of step.
        adapter.notifyItemRemoved(position);
    }
}
