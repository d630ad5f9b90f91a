package com.britetec.mplayer.mp3player.musicplayer.lastfm.requests;

/**
 * The album and artist names an album info lookup asks for.
 */
public class AlbumInfoRequest {

    public final String album;
    public final String artist;

    public AlbumInfoRequest(String album, String artist) {
        this.album = album;
        this.artist = artist;
    }
}
