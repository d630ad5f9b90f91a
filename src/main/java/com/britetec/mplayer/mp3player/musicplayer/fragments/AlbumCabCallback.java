/*
 * Adapts the album screen to MaterialCab by forwarding each contextual bar event to a wrapped
 * callback. Every method returns the wrapped callback's own result unchanged.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialcab.MaterialCab;

/**
 * Passes the album screen's contextual bar events through to the adapter's callback.
 */
class AlbumCabCallback implements MaterialCab.Callback {
    final AlbumDetailFragment fragment;
    /**
     * All three methods call this callback, so it must be set when any bar event arrives.
     */
    final MaterialCab.Callback callback;

    AlbumCabCallback(AlbumDetailFragment fragment, MaterialCab.Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public boolean onCabCreated(MaterialCab cab, Menu menu) {
        return callback.onCabCreated(cab, menu);
    }

    @Override
    public boolean onCabItemClicked(MenuItem item) {
        return callback.onCabItemClicked(item);
    }

    @Override
    public boolean onCabFinished(MaterialCab cab) {
        return callback.onCabFinished(cab);
    }
}
