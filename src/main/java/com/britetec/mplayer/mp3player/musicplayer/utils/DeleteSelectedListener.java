/*
 * Positive-button callback for the delete-selected dialog. When the dialog is confirmed, it passes
 * the captured track ids to SongDeleter.deleteTracks with the extra true flag.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteSelectedListener implements MaterialDialog.SingleButtonCallback {
    final Context context;
    final long[] songs;

    DeleteSelectedListener(Context context, long[] ids) {
        this.context = context;
        this.songs = ids;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        SongDeleter.deleteTracks(context, songs, true);
    }
}
