package com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.ArtistInfoResult;

/**
 * Result of an artist info request, called on the main thread.
 */
public interface ArtistInfoCallback {

    void onArtistInfoLoaded(ArtistInfoResult result);

    void onArtistInfoFailed();
}
