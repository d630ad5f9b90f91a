/*
 * Holds one song's ids, title, album, artist name, track number and duration as final fields. The
 * no-argument constructor gives a placeholder with -1 numbers and empty strings.
 */
package com.britetec.mplayer.mp3player.musicplayer.model;

public class SongDetails {

    public final long id;
    public final long albumId;
    public final long artistId;
    public final String title;
    public final String album;
    public final String artist;
    public final int trackNumber;
    public final int duration;

    /**
     * Uses -1 to mark each missing number. Passing this placeholder to BlacklistStore.addSong
     * would store song_id -1.
     */
    public SongDetails() {
        this.id = -1;
        this.albumId = -1;
        this.artistId = -1;
        this.title = "";
        this.album = "";
        this.artist = "";
        this.trackNumber = -1;
        this.duration = -1;
    }

    public SongDetails(long id, long albumId, long artistId, String title, String album, String artist, int trackNumber, int duration) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.trackNumber = trackNumber;
        this.duration = duration;
    }
}
