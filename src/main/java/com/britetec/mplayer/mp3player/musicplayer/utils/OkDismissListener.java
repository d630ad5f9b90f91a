/*
 * Positive-button callback of the thank-you dialog that only dismisses it.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OkDismissListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
