package com.britetec.mplayer.mp3player.musicplayer.tageditor;

/**
 * Finishes the tag editor when onAdClosed is called.
 */
class AdCloseListener extends com.google.android.gms.ads.AdListener {

    final TagEditorActivity activity;

    AdCloseListener(TagEditorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
