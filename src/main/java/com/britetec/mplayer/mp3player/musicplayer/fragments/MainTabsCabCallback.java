/*
 * Wrapper that MainTabsFragment hands to MaterialCab.start, so the bar's item-click, creation and
 * finish events reach the callback the caller gave to startActionMode, and each method returns
 * that callback's result unchanged.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.Menu;
import android.view.MenuItem;

// Forwards every callback to the wrapped one.
class MainTabsCabCallback implements com.afollestad.materialcab.MaterialCab.Callback {
    final com.afollestad.materialcab.MaterialCab.Callback callback;
    final MainTabsFragment fragment;

    /**
     * Neither argument is checked here; a null wrapped callback fails with a NullPointerException
     * at the first forwarded event.
     */
    MainTabsCabCallback(MainTabsFragment mainTabsFragment, com.afollestad.materialcab.MaterialCab.Callback wrapped) {
        fragment = mainTabsFragment;
        callback = wrapped;
    }

    @Override
    public boolean onCabItemClicked(MenuItem item) {
        return callback.onCabItemClicked(item);
    }

    @Override
    public boolean onCabCreated(com.afollestad.materialcab.MaterialCab ab, Menu menu) {
        return callback.onCabCreated(ab, menu);
    }

    @Override
    public boolean onCabFinished(com.afollestad.materialcab.MaterialCab ab) {
        return callback.onCabFinished(ab);
    }
}
