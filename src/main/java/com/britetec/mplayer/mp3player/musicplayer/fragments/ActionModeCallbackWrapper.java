package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Passes all three callback methods through unchanged and returns the wrapped callback's result.
 */
class ActionModeCallbackWrapper implements com.afollestad.a.a_2.a_3 {
    final GenreDetailFragment fragment;
    final com.afollestad.a.a_2.a_3 callback;

    ActionModeCallbackWrapper(GenreDetailFragment fragment,
                              com.afollestad.a.a_2.a_3 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public boolean a(com.afollestad.a.a_2 mode, Menu menu) {
        // Any exception from the wrapped callback propagates to the caller unchanged.
        return callback.a(mode, menu);
    }

    @Override
    public boolean a(MenuItem item) {
        return callback.a(item);
    }

    @Override
    public boolean a(com.afollestad.a.a_2 mode) {
        return callback.a(mode);
    }
}
