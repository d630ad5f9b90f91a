/*
 * Shows a full-screen splash layout as a platform Dialog and schedules SplashDismissRunnable to
 * close it 1500 ms later. Any failure while building it is logged, and null is returned in place
 * of a dialog.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

public class SplashDialog extends DialogFragment {

    public static SplashDialog newInstance() {
        SplashDialog dialog = new SplashDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog materialDialog;
        try {
            materialDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            materialDialog.setContentView(R.layout.splash_screen);
            // Kept in its own try, so a failure setting the version text does not stop the
            // dismissal below from being scheduled.
            try {

                ((TextView) materialDialog.findViewById(R.id.version)).setText("");
            } catch (Throwable e) {
                AppLog.logError(e);
            }
            // The Handler binds to the looper of the thread running onCreateDialog, so the
            // dismissal runs on that same thread.
            new Handler().postDelayed(new SplashDismissRunnable(this, materialDialog), 1500);
        } catch (Throwable e2) {
            AppLog.logError(e2);
            materialDialog = null;
        }
        return materialDialog;
    }
}
