package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.Menu;
import android.view.MenuItem;

// Forwards every callback to the wrapped one.
class ActionModeCallbackWrapper2 implements com.afollestad.a.a_2.a_3 {
    final com.afollestad.a.a_2.a_3 callback;
    final MainTabsFragment fragment;

    /**
     * Return values pass through unchanged, so only the wrapped callback decides whether each
     * event is handled.
     */
    ActionModeCallbackWrapper2(MainTabsFragment mainTabsFragment, com.afollestad.a.a_2.a_3 wrapped) {
        fragment = mainTabsFragment;
        callback = wrapped;
    }

    @Override
    public boolean a(MenuItem item) {
        return callback.a(item);
    }

    @Override
    public boolean a(com.afollestad.a.a_2 ab, Menu menu) {
        return callback.a(ab, menu);
    }

    @Override
    public boolean a(com.afollestad.a.a_2 ab) {
        return callback.a(ab);
    }
}
