package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Delete handler for showDeleteSongDialog.
 */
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
        // The tracks are deleted before the adapter is told, so the row removal follows the
        // delete.
        SongDeleter.deleteTracks(context, songs);
        // Only the row at position is reported removed, even when songs holds several ids.
        adapter.notifyItemRemoved(position);
        if (callback != null) {
            // The callback receives the same position that was just reported removed from the
            // adapter.
            callback.onPositionSelected(position);
        }
    }
}
