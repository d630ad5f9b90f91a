/*
 * Wraps a MaterialCab callback for GenreDetailFragment.startActionMode and forwards each of the
 * three CAB events to it unchanged, returning the wrapped callback's result.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.Menu;
import android.view.MenuItem;

class GenreCabCallback implements com.afollestad.materialcab.MaterialCab.Callback {
    final GenreDetailFragment fragment;
    /**
     * The caller-supplied handler receives every forwarded event, so it must be non-null.
     */
    final com.afollestad.materialcab.MaterialCab.Callback callback;

    GenreCabCallback(GenreDetailFragment fragment,
                              com.afollestad.materialcab.MaterialCab.Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public boolean onCabCreated(com.afollestad.materialcab.MaterialCab mode, Menu menu) {
        return callback.onCabCreated(mode, menu);
    }

    @Override
    public boolean onCabItemClicked(MenuItem item) {
        return callback.onCabItemClicked(item);
    }

    @Override
    public boolean onCabFinished(com.afollestad.materialcab.MaterialCab mode) {
        return callback.onCabFinished(mode);
    }
}
