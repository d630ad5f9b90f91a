/*
 * Closes the MaterialDialog it is attached to whenever the button callback fires, whatever
 * DialogAction was pressed.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback {

    final PlaylistDetailFragment fragment;

    DismissDialogListener(PlaylistDetailFragment detailFragment) {
        fragment = detailFragment;
    }


    /**
     * The dialogAction argument is ignored, so any button this callback is registered on just
     * dismisses the dialog.
     */
    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
