/*
 * Negative-button callback for the single-item delete dialog that only dismisses the dialog.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NegativeDismissListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
