package com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks;

/**
 * Result of a login request, called on the main thread.
 */
public interface LastFmCallback {

    void onSuccess();

    void onFailure();
}
