/*
 * Input callback for the rename-playlist dialog, which runs with autoDismiss off so it stays open
 * unless this code dismisses it. A new name is applied only when it is non-empty, not already a
 * playlist name, and different from the original ignoring case. Each rejection shows a toast and
 * leaves the dialog open for another try.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;

final class PlaylistNameListener implements MaterialDialog.InputCallback {
    final Context context;
    final String originalName;
    final long playlistId;
    final Dialogs.PositionCallback callback;

    PlaylistNameListener(Context context, String originalPlaylistName, long playListId, Dialogs.PositionCallback callback) {
        this.context = context;
        this.originalName = originalPlaylistName;
        this.playlistId = playListId;
        this.callback = callback;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence.toString())) {
            if (PlaylistManager.playlistExists(context, charSequence.toString())) {
                Toast.makeText(context, context.getResources().getString(R.string.playlist_exists, charSequence.toString()), Toast.LENGTH_SHORT).show();
            } else {
                // Case-only changes, such as Rock to ROCK, are rejected with the exists message
                // because equalsIgnoreCase treats them as the original name.
                if (!originalName.equalsIgnoreCase(charSequence.toString())) {
                    PlaylistManager.renamePlaylist(context, charSequence.toString(), playlistId);
                    if (callback != null) {
                        // The 0 carries no index; it only signals the rename to the caller.
                        callback.onPositionSelected(0);
                    }
                    dialog.dismiss();
                } else if (originalName.equalsIgnoreCase(charSequence.toString())) {
                    Toast.makeText(context, context.getResources().getString(R.string.playlist_exists, charSequence.toString()), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, R.string.playlist_name_cannot_be_null, Toast.LENGTH_SHORT).show();
        }
    }
}
