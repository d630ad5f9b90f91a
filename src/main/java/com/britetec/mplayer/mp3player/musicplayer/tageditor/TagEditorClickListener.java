/*
 * Shared click handler for the album art, the change-cover text and the floating button. The art
 * or the text opens the cover options; the button enters edit mode or, when already editing,
 * saves.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.app.ProgressDialog;
import android.view.View;

class TagEditorClickListener implements View.OnClickListener {

    final TagEditorActivity activity;

    TagEditorClickListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (view == activity.albumArtView || view == activity.changeCoverText) {
            activity.showCoverOptions(activity);
        }

        if (view == activity.fab) {

            // edit mode
            if (!activity.editing) {
                activity.enterEditMode();

            } else {

                // Clearing the button's listener blocks a second save while this one runs;
                // exitEditMode sets it again.
                activity.fab.setOnClickListener(null);
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Updating...");
                activity.progressDialog.show();

                activity.saveTags();
            }
        }
    }
}
