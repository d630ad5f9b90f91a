package com.britetec.mplayer.mp3player.musicplayer.dialog;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

class CreatePlaylistCancelCallback implements f.j {

    final CreatePlaylistDialog dialog;

    CreatePlaylistCancelCallback(CreatePlaylistDialog createPlaylistDialog) {
        dialog = createPlaylistDialog;
    }

    @Override
    public void a(f materialDialog, b_2 type) {
        materialDialog.dismiss();
    }
}
