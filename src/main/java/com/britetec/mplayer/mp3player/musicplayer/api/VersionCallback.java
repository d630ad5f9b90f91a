/*
 * Turns the current_version reply into a listener outcome by comparing the returned number with a
 * fixed limit; network and HTTP errors go straight to onFailure.
 */
package com.britetec.mplayer.mp3player.musicplayer.api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class VersionCallback implements Callback {

    final SignupService service;
    final LibraryListener listener;

    VersionCallback(SignupService service, LibraryListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void success(Object result, Response response) {
        handleSuccess((String) result, response);
    }

    public void handleSuccess(String version, Response response) {
        // Below 276 calls onSuccess; 276 or above, or a body that is no number, calls onFailure.
        // For example, "275" succeeds and "276" fails.
        try {
            // Surrounding whitespace is trimmed before parsing, so a body of 275 with a trailing
            // newline still succeeds. A number too large for an int throws NumberFormatException
            // and ends in onFailure.
            if (Integer.parseInt(version.trim()) < 276) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        } catch (NumberFormatException e) {
            listener.onFailure();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        listener.onFailure();
    }
}
