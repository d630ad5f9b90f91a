package com.britetec.mplayer.mp3player.musicplayer.lastfm.requests;

/**
 * The artist name an artist info lookup asks for.
 */
public class ArtistInfoRequest {

    public final String artist;

    public ArtistInfoRequest(String artist) {
        this.artist = artist;
    }
}
