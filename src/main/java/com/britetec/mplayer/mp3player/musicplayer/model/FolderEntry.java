/*
 * Pairs a folder path with a flag marking whether the folder is included; setIncluded changes that
 * flag after construction.
 */
package com.britetec.mplayer.mp3player.musicplayer.model;

/**
 * A class that represents one folder entry
 */
public class FolderEntry {

    public String path;
    public boolean included;

    public void setIncluded(boolean incInPersistentDir){
        this.included = incInPersistentDir;
    }

    public FolderEntry(String path, boolean included) {
        this.path = path;
        this.included = included;
    }
}
