/*
 * Holds a folder's display name, path and song count in final fields. The getters return those
 * fields, and getCount returns songCount.
 */
package com.britetec.mplayer.mp3player.musicplayer.model;

/**
 * A folder of songs as the folder list shows it.
 */
public class Folder {

    public final String name;
    public final String path;
    public final int songCount;

    public Folder(String name, String path, int songCount) {
        this.name = name;
        this.path = path;
        this.songCount = songCount;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return songCount;
    }
}
