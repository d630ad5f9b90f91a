/*
 * Attached as the rename dialog's cancel callback. Because that dialog has autoDismiss off, this
 * dismissal is what closes it on cancel.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NeutralDismissListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
