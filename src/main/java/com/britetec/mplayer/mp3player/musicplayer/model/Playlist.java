package com.britetec.mplayer.mp3player.musicplayer.model;

/**
 * A class that represents a playlist
 */
public class Playlist {

    public final long id;
    public final String name;
    public final int songCount, position;

    /**
     * Empty Constructor
     */
    public Playlist() {
        this.id = -1;
        this.name = "";
        this.songCount = -1;
        this.position = -1;
    }

    /**
     * A playlist as the lists show it: no position.
     */
    public Playlist(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
        this.position = -1;
    }

    /**
     * The parameter order is position before songCount, the reverse of the field order. Swapped
     * arguments still compile.
     */
    public Playlist(long id, String name, int position, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
        this.position = position;
    }
}
