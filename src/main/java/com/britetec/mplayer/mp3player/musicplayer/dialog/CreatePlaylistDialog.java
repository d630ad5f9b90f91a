package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.f;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

public class CreatePlaylistDialog extends DialogFragment {

    public static CreatePlaylistDialog newInstance() {
        return newInstance((SongDetails) null);
    }

    public static CreatePlaylistDialog newInstance(SongDetails song) {
        return newInstance(song == null ? new long[0] : new long[]{});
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
        f.a_2 builder = new f.a_2(getActivity());
        builder.a(R.string.create_new_playlist);
        builder.c(false);
        builder.c(R.string.create);
        builder.e(R.string.cancel);
        builder.a(getString(R.string.enter_name), "", false, new CreatePlaylistInputCallback(this));
        builder.b(new CreatePlaylistCancelCallback(this));
        return builder.b();
    }
}
