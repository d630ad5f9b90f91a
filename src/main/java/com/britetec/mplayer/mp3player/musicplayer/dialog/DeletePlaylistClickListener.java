/*
 * Deletes a playlist by its id and name when the delete dialog's positive button fires. The id and
 * name are fixed when the dialog creates this listener.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistLoader;

class DeletePlaylistClickListener implements MaterialDialog.SingleButtonCallback {
    final DeletePlaylistDialog dialog;
    final long playlistId;
    final String playlistName;

    DeletePlaylistClickListener(DeletePlaylistDialog deletePlaylistDialog, long id, String name) {
        dialog = deletePlaylistDialog;
        playlistId = id;
        playlistName = name;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction type) {
        // The button is checked again here, so the callback does nothing if it is ever attached to
        // another button.
        if (type == DialogAction.POSITIVE) {
            PlaylistLoader.deletePlaylist(dialog.getActivity(), playlistId, playlistName);
        }
    }
}
