/*
 * Handles a tap in the add-to-playlist list. The first row hands the dialog's song ids to a new
 * create-playlist dialog. Any other row adds those songs to the matching existing playlist and
 * then closes the list.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;

class AddToPlaylistClickListener implements MaterialDialog.ListCallback {
    final AddToPlaylistDialog dialog;
    final List playlists;

    AddToPlaylistClickListener(AddToPlaylistDialog addToPlaylistDialog, List list) {
        dialog = addToPlaylistDialog;
        playlists = list;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        long[] songs = dialog.getArguments().getLongArray("songs");
        if (i == 0) {
            CreatePlaylistDialog.newInstance(songs).show(dialog.getActivity().getSupportFragmentManager(), "CREATE_PLAYLIST");
        } else {
            // Row i maps to playlists[i - 1] because row 0 is the create entry, so a tap on row 2
            // adds the songs to playlists.get(1).
            PlaybackController.addToPlaylist(dialog.getActivity(), songs, ((Playlist) playlists.get(i - 1)).id);
            materialDialog.dismiss();
        }
    }
}
