package com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.AlbumInfoResult;

/**
 * Result of an album info request, called on the main thread.
 */
public interface AlbumInfoCallback {

    void onAlbumInfoLoaded(AlbumInfoResult result);

    void onAlbumInfoFailed();
}
