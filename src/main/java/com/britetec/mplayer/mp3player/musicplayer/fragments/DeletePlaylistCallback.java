/*
 * Positive-button handler of the delete confirmation dialog. It deletes the fragment's playlist by
 * id and by the name stored in its arguments, then closes the screen with a back press.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistLoader;

class DeletePlaylistCallback implements MaterialDialog.SingleButtonCallback {
    final PlaylistDetailFragment fragment;

    DeletePlaylistCallback(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        PlaylistLoader.deletePlaylist(fragment.context, fragment.playlistId, fragment.getArguments().getString("playlist_name"));
        // Runs after the delete call returns, so the detail screen no longer shows the deleted
        // playlist.
        fragment.getActivity().onBackPressed();
    }
}
