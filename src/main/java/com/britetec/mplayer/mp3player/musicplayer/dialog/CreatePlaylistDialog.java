/*
 * Asks for a new playlist name in an input dialog and carries the ids of the songs to put in it as
 * the "songs" argument. CreatePlaylistInputCallback handles the create button and
 * CreatePlaylistCancelCallback handles the cancel button.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

public class CreatePlaylistDialog extends DialogFragment {

    public static CreatePlaylistDialog newInstance() {
        return newInstance((SongDetails) null);
    }

    public static CreatePlaylistDialog newInstance(SongDetails song) {
        // A null song gives an empty id array, which the input callback treats as nothing to add.
        return newInstance(song == null ? new long[0] : new long[]{song.id});
    }

    public static CreatePlaylistDialog newInstance(long songs[]) {
        CreatePlaylistDialog dialog = new CreatePlaylistDialog();
        Bundle args = new Bundle();
        args.putLongArray("songs", songs);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.create_new_playlist);
        // With auto-dismiss off the dialog stays open after a rejected name, so the input and
        // cancel callbacks must dismiss it themselves.
        builder.autoDismiss(false);
        builder.positiveText(R.string.create);
        builder.negativeText(R.string.cancel);
        // The prefill is empty, and the false argument disallows submitting an empty input.
        builder.input(getString(R.string.enter_name), "", false, new CreatePlaylistInputCallback(this));
        builder.onNegative(new CreatePlaylistCancelCallback(this));
        return builder.build();
    }
}
