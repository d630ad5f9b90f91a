/*
 * Positive-button callback for the confirm dialog. It runs the caller's confirm action and then
 * dismisses the dialog, skipping either step when that reference is null.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ConfirmDismissListener implements MaterialDialog.SingleButtonCallback {
    final Dialogs.ConfirmCallback callback;

    ConfirmDismissListener(Dialogs.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (callback != null) {
            callback.onConfirm();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
