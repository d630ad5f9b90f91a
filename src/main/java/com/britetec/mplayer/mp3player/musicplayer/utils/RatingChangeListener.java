/*
 * Reacts to the star rating chosen in the rate dialog, splitting at 4 stars. A rating of 4 or 5
 * records a high rating, dismisses the dialog and opens the store page, and in optional mode it
 * also sends code 1 to the callback. Lower ratings record a low rating and then either close the
 * dialog with a thank-you toast or, in optional mode, reveal the report and exit views so the user
 * picks the next step. Both paths log the rating and an analytics event.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.R;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final Activity activity;
    final boolean isDialogOptional;
    final Dialogs.PositionCallback callback;
    final MaterialDialog dialog;
    final TypefacedTextView reportView;
    final TypefacedTextView exitView;

    RatingChangeListener(Activity activity, boolean isDialogOptional, Dialogs.PositionCallback callback, MaterialDialog dialog, TypefacedTextView report, TypefacedTextView exit) {
        this.activity = activity;
        this.isDialogOptional = isDialogOptional;
        this.callback = callback;
        this.dialog = dialog;
        this.reportView = report;
        this.exitView = exit;
    }

    @Override
    public void onRatingChanged(RatingBar RatingBar, float rating, boolean fromUser) {
        // The float is compared directly, so a half-step rating of 3.5 counts as low here and is
        // logged as 3, since the casts below truncate.
        if (rating >= 4) {

            AppSettings.getInstance(activity).setRatedHigh(true);
            Toast.makeText(activity, R.string.rate_it_on_playstore, Toast.LENGTH_LONG).show();
            if (isDialogOptional) {
                if (callback != null) {
                    callback.onPositionSelected(1);
                }
            }
            dialog.dismiss();

            // The store page is opened after the dialog is already dismissed, and the analytics
            // calls follow it.
            MusicUtils.openPlayStore((Context) activity);

            Analytics.logRating((int) rating);
            Analytics.logEvent("Internal rating 4-5");

        } else {
            if (isDialogOptional) {
                // The mandatory dialog reveals its secondary buttons only after a low rating
                reportView.setVisibility(View.VISIBLE);
                exitView.setVisibility(View.VISIBLE);
            } else {
                dialog.dismiss();
                Toast.makeText(activity, R.string.thank_you_for_the_rating_we_will_improve_our_application, Toast.LENGTH_LONG).show();
            }

            AppSettings.getInstance(activity).setRatedLow(true);

            Analytics.logRating((int) rating);
            Analytics.logEvent("Internal rating 1-3");

        }
    }
}
