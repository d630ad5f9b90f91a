/*
 * Holds one blacklist row: the table's own row id and the excluded song's id.
 */
package com.britetec.mplayer.mp3player.musicplayer.model;

/**
 * A class that represents one black list entry
 */
public class BlacklistEntry {

    public long id;
    public long songId;

    public BlacklistEntry(long id, long songId) {
        this.id = id;
        this.songId = songId;
    }

    @Override
    public String toString() {
        // Shows only the song id; an entry with id 3 and songId 42 prints "42".
        return String.valueOf(songId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlacklistEntry that = (BlacklistEntry) o;
        // Both fields must match, so two rows for the same song with different row ids are not
        // equal.
        return id == that.id && songId == that.songId;
    }

    @Override
    public int hashCode() {
        // Folds each long's two 32-bit halves together, as Long.hashCode does, and combines them
        // with the usual 31 multiplier.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (songId ^ (songId >>> 32));
        return result;
    }
}
