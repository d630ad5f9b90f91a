/*
 * Closes the splash dialog when its delay expires, and does nothing if the dialog is null or no
 * longer showing.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;

class SplashDismissRunnable implements Runnable {
    final SplashDialog owner;

    final Dialog dialog;

    SplashDismissRunnable(SplashDialog splashDialog, Dialog dialog) {
        owner = splashDialog;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
