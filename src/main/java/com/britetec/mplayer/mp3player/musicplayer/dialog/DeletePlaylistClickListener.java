package com.britetec.mplayer.mp3player.musicplayer.dialog;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistLoader;

class DeletePlaylistClickListener implements f.j {
    final DeletePlaylistDialog dialog;
    final long playlistId;
    final String playlistName;

    DeletePlaylistClickListener(DeletePlaylistDialog deletePlaylistDialog, long id, String name) {
        dialog = deletePlaylistDialog;
        playlistId = id;
        playlistName = name;
    }

    @Override
    public void a(f materialDialog, b_2 type) {
        if (type == b_2.POSITIVE) {
            PlaylistLoader.deletePlaylist(dialog.getActivity(), playlistId, playlistName);
        }
    }
}
