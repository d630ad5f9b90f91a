/*
 * Checks the blacklist store and the database upgrade under Robolectric. One test adds a song,
 * reads the entries back and removes it. The other runs the helper's upgrade from version 7 to 9
 * on an empty in-memory database and checks which tables it creates.
 */
package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlacklistStoreTest {

    @Test
    public void storesListsAndRemovesASong() {
        Context context = RuntimeEnvironment.getApplication();
        BlacklistStore store = BlacklistStore.getInstance(context);
        // The store is one instance per process, so entries left by earlier tests are cleared
        // first.
        store.clearBlacklist();
        store.addSong(new SongDetails(7, 1, 1, "Song", "Album", "Artist", 1, 1000));

        assertEquals("[7]", store.getBlacklistEntries().toString());
        store.removeSong(7);
        assertEquals(0, store.getBlacklistEntries().size());
    }

    @Test
    public void upgradeFromVersion7AddsOnlyTheFavouritesAndBlacklistTables() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // On an empty in-memory database, the query below lists only the tables this upgrade step
        // creates; SQLite's own bookkeeping tables are excluded.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 7, 9);

        assertEquals("favourites,blacklist", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(name) FROM sqlite_master WHERE type = 'table'"
                        + " AND name NOT IN ('sqlite_sequence', 'android_metadata')", null));
    }
}
