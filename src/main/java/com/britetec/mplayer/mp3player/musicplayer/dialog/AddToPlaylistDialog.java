/*
 * Shows a list dialog for adding songs to a playlist: a create-new entry followed by the name of
 * every playlist loaded when the dialog is built. The song ids are kept in the fragment arguments
 * under "songs", where AddToPlaylistClickListener reads them back. The same playlist list is
 * passed to that listener, so row positions line up with it.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

public class AddToPlaylistDialog extends DialogFragment {

    /**
     * Wraps the one song's id in a one-element array, so both factories store the same argument
     * shape.
     */
    public static AddToPlaylistDialog newInstance(SongDetails song) {
        long[] songs = new long[]{song.id};
        return newInstance(songs);
    }

    public static AddToPlaylistDialog newInstance(long songs[]) {
        AddToPlaylistDialog dialog = new AddToPlaylistDialog();
        Bundle args = new Bundle();
        args.putLongArray("songs", songs);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Playlists are loaded once per dialog creation, so one created while the dialog is open
        // does not appear until the dialog is rebuilt.
        List<Playlist> playlists = PlaylistLoader.getPlaylists(getActivity(), false);
        // First entry creates a new playlist, the rest are the existing playlists
        CharSequence[] items = new CharSequence[playlists.size() + 1];
        items[0] = getString(R.string.create_new_playlist);
        for (int i = 0; i < playlists.size(); i++) {
            items[i + 1] = playlists.get(i).name;
        }
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.add_to_playlist)
                .items(items)
                .itemsCallback(new AddToPlaylistClickListener(this, playlists))
                .build();
    }
}
