package com.britetec.mplayer.mp3player.musicplayer.model;

/**
 * An album as the lists show it: title is the album's name, data its artist, albumId the
 * artist's id, trackNumber the number of songs and duration the first year.
 */
public class Album {

    public final long id;
    public final String title;
    public final String data;
    public final long albumId;
    public final int trackNumber;
    public final int duration;

    /**
     * Empty Constructor
     */
    public Album() {
        // Placeholder values: -1 for every number and empty strings rather than null.
        this.id = -1;
        this.title = "";
        this.data = "";
        this.albumId = -1;
        this.trackNumber = -1;
        this.duration = -1;
    }

    public Album(long id, String title, String data, long albumId, int trackNumber, int duration) {
        this.id = id;
        this.title = title;
        this.data = data;
        this.albumId = albumId;
        this.trackNumber = trackNumber;
        this.duration = duration;
    }
}
