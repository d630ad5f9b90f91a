/*
 * Closes the create-playlist dialog when its negative button is pressed. This is needed because
 * that dialog turns auto-dismiss off, so its buttons do not close it on their own.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CreatePlaylistCancelCallback implements MaterialDialog.SingleButtonCallback {

    final CreatePlaylistDialog dialog;

    CreatePlaylistCancelCallback(CreatePlaylistDialog createPlaylistDialog) {
        dialog = createPlaylistDialog;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction type) {
        materialDialog.dismiss();
    }
}
