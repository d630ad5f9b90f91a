/*
 * Asks for confirmation before deleting a playlist. It keeps the playlist's id and name in the
 * fragment arguments, which survive fragment recreation, and passes them to
 * DeletePlaylistClickListener.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;

public class DeletePlaylistDialog extends DialogFragment {

    public static DeletePlaylistDialog newInstance(long id, String name) {
        DeletePlaylistDialog dialog = new DeletePlaylistDialog();
        Bundle args = new Bundle();
        // The id is read back under this same key in onCreateDialog, so the two keys must stay in
        // step.
        args.putLong("", id);
        args.putString("NAME", name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long id = getArguments().getLong("");
        String name = getArguments().getString("NAME");
        // Joins four strings with spaces, lowercasing the delete and playlist words so they read
        // mid-sentence, then appends the name and " ?".
        return new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.are_you_sure_you_want_to) + " " + getString(R.string.delete).toLowerCase() + " " + getString(R.string.playlist).toLowerCase() + " " + name + " ?")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new DeletePlaylistClickListener(this, id, name))
                .build();
    }

}
