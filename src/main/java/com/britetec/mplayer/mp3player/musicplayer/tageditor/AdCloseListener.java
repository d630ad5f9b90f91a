package com.britetec.mplayer.mp3player.musicplayer.tageditor;

/**
 * Finishes the tag editor when c is called.
 */
class AdCloseListener extends com.google.android.gms.ads.a_2 {

    final TagEditorActivity activity;

    AdCloseListener(TagEditorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c() {
        activity.finish();
    }
}
