/*
 * Cancel callback for the confirm dialog that dismisses the dialog and does nothing when handed
 * null.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NullSafeDismissListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
