/*
 * Click handler shared by the rate dialog's not-now, exit and report views, which it tells apart
 * by view id. Every branch dismisses the dialog. Not-now and a non-optional exit send code 0, and
 * an optional exit sends code 2 with a thank-you toast. Report marks the app as rated both low and
 * high before opening feedback.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;

final class RateDialogClickListener implements View.OnClickListener {
    final MaterialDialog dialog;
    final Dialogs.PositionCallback callback;
    final boolean isDialogOptional;
    final Activity activity;

    RateDialogClickListener(MaterialDialog dialog, Dialogs.PositionCallback callback, boolean isDialogOptional, Activity activity) {
        this.dialog = dialog;
        this.callback = callback;
        this.isDialogOptional = isDialogOptional;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ttv_not_now) {
            dialog.dismiss();
            if (callback != null) {
                callback.onPositionSelected(0);
            }
        } else if (v.getId() == R.id.ttv_exit) {
            dialog.dismiss();
            // In optional mode, exit is only visible after a low rating, so here it acts as a
            // decline and thanks the user.
            if (isDialogOptional) {
                if (callback != null) {
                    callback.onPositionSelected(2);
                }
                Toast.makeText(activity, R.string.thank_you_for_the_rating_we_will_improve_our_application, Toast.LENGTH_LONG).show();
            } else {
                if (callback != null) {
                    callback.onPositionSelected(0);
                }
            }
        } else if (v.getId() == R.id.ttv_report_developer) {
            // Both flags are set before the dialog closes and the feedback screen opens.
            AppSettings.getInstance(activity).setRatedLow(true);
            AppSettings.getInstance(activity).setRatedHigh(true);
            dialog.dismiss();
            MusicUtils.sendFeedback(activity);
        }
    }
}
