/*
 * Reopens the image picker when the user taps the Snackbar action shown after a gallery image
 * failed to load.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.view.View;

class OpenGalleryListener implements View.OnClickListener {

    final TagEditorActivity activity;

    OpenGalleryListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openGallery();
    }
}
