/*
 * Checks the typed playlist name. When the name is new, it creates the playlist, adds the dialog's
 * songs to it, tells listeners to refresh and closes the dialog. A blank or already-used name only
 * shows a toast and leaves the dialog open for another try.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.PlaylistManager;

class CreatePlaylistInputCallback implements MaterialDialog.InputCallback {

    final CreatePlaylistDialog dialog;

    CreatePlaylistInputCallback(CreatePlaylistDialog createPlaylistDialog) {

        dialog = createPlaylistDialog;
    }

    @Override
    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
        if (dialog.getActivity() != null && charSequence != null) {
            // Surrounding spaces are dropped before the checks, so "  Rock " is stored and
            // compared as "Rock".
            String string = charSequence.toString().trim();
            if (!string.isEmpty()) {
                if (!PlaylistManager.playlistExists(dialog.getActivity(), string)) {
                    // The returned id is where the songs are added just below, so creation must
                    // come first.
                    long createPlaylist = PlaybackController.createPlaylist(dialog.getActivity(), string);
                    long[] songs = dialog.getArguments().getLongArray("songs");
                    // Songs are added only when the activity is still attached and at least one id
                    // was passed; the empty array from the no-song factory skips this step.
                    if (!(dialog.getActivity() == null || songs == null || songs.length <= 0)) {
                        PlaybackController.addToPlaylist(dialog.getActivity(), songs, createPlaylist);
                    }
                    // Sent through the local broadcast manager, so only receivers in this app
                    // registered for this action hear it.
                    android.support.v4.content.LocalBroadcastManager.getInstance(dialog.getActivity()).sendBroadcast(new Intent().setAction("playlist_refresh_intent"));
                    materialDialog.dismiss();
                } else {
                    Toast.makeText(dialog.getActivity(), dialog.getActivity().getResources().getString(R.string.playlist_exists, new Object[]{string}), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(dialog.getActivity(), R.string.playlist_name_cannot_be_null, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
