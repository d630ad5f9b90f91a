/*
 * Dispatches taps in the cover options dialog that showCoverOptions builds. The tapped view is
 * matched by identity against the four option views. Each match calls one activity action (Last.fm
 * download, gallery pick, web search or removal), logs an analytics event naming it and then
 * dismisses the dialog. A view that matches none of them is ignored and leaves the dialog open.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;

class CoverOptionsListener implements View.OnClickListener {

    final TextView lastFmOption, pickOption, webSearchOption, removeOption;
    final AlertDialog dialog;
    final TagEditorActivity activity;

    CoverOptionsListener(TagEditorActivity activity, TextView downloadFromLastFmView,
                         AlertDialog dialog, TextView pickFromLocalStorageView,
                         TextView webSearchView, TextView removeCoverTextView) {
        this.activity = activity;
        this.lastFmOption = downloadFromLastFmView;
        this.dialog = dialog;
        this.pickOption = pickFromLocalStorageView;
        this.webSearchOption = webSearchView;
        this.removeOption = removeCoverTextView;
    }

    @Override
    public void onClick(View view) {

        // Identity comparison works because the same TextView instances were passed in here and
        // registered with this listener.
        if (view == lastFmOption) {

            activity.fetchCoverFromLastFm();
            Analytics.logEvent(activity, "TagEditor LastFm");
            dialog.dismiss();

        } else if (pickOption == view) {

            activity.openGallery();
            Analytics.logEvent(activity, "TagEditor openGallery");
            dialog.dismiss();

        } else if (view == webSearchOption) {

            activity.searchCoverOnWeb();
            Analytics.logEvent(activity, "TagEditor webSearch");
            dialog.dismiss();

        } else if (removeOption == view) {

            activity.removeCover();
            Analytics.logEvent(activity, "TagEditor removeCover");
            dialog.dismiss();
        }
    }
}
