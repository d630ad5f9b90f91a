/*
 * Receives the result of a Last.fm login started by LastFmLoginListener. It closes the progress
 * dialog, and on success it notifies the settings fragment stored on that listener. On failure it
 * shows a short toast using the listener's context.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks.LastFmCallback;

class LastFmLoginCallback implements LastFmCallback {
    final ProgressDialog progressDialog;
    final LastFmLoginListener parent;

    LastFmLoginCallback(LastFmLoginListener parent, ProgressDialog progressDialog) {
        this.parent = parent;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (parent.callback != null) {
            parent.callback.onLoggedIn();
        }

    }

    @Override
    public void onFailure() {
        progressDialog.dismiss();
        Toast.makeText(parent.context, "Failed to Login", Toast.LENGTH_SHORT).show();
    }
}
