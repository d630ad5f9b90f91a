/*
 * Two-outcome callback through which the signup and version requests report their results.
 */
package com.britetec.mplayer.mp3player.musicplayer.api;

public interface LibraryListener {

    void onSuccess();
    void onFailure();
}
