/*
 * Counts how often each song was played and when it was last played, one row per song in the
 * shared DatabaseHelper database, through a single instance per process. increasePlayCount either
 * raises an existing row's count or adds a row with a count of one, inside one transaction.
 * getTopTrackIds reads the ids back ranked by count. A SQLException in any method is logged and
 * not rethrown, so a failed write loses only that play.
 */
package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Play counts per song in the "song_play_count" table; the source of the Top tracks list.
 */
public class PlaylistTable {

    private static volatile PlaylistTable instance = null;
    private DatabaseHelper dbHelper = null;


    private PlaylistTable(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    public static PlaylistTable getInstance(Context context) {
        if (instance == null) {
            synchronized (PlaylistTable.class) {
                if (instance == null)
                    instance = new PlaylistTable(context);
            }
        }
        return instance;
    }

    public void createTable(SQLiteDatabase sqLiteDatabase) {
        // song_id is the primary key, so a song has at most one row; the defaults give a fresh row
        // a count of 0.
        final String query = "CREATE TABLE IF NOT EXISTS song_play_count (song_id INTEGER PRIMARY KEY," +
                "play_count INTEGER NOT NULL DEFAULT 0,last_played INTEGER NOT NULL DEFAULT 0);";
        sqLiteDatabase.execSQL(query);
    }

    public void upgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        createTable(sqLiteDatabase);
    }

    /**
     * A newer version's layout is unknown here, so the table is dropped and made anew.
     */
    public void downgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Every stored play count is lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS song_play_count");
        createTable(sqLiteDatabase);
    }

    /**
     * Counts one more play of the song; its first play adds its row.
     */
    public void increasePlayCount(long songId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        SQLiteStatement update = null;
        try {
            final long now = System.currentTimeMillis();
            // The update runs first and the insert only when no row matched: a song's first play
            // inserts a count of 1, and its second play updates it to 2.
            update = sqLiteDatabase.compileStatement(
                    "UPDATE song_play_count SET play_count = play_count + 1, last_played = ? WHERE song_id = ?");
            update.bindLong(1, now);
            update.bindLong(2, songId);
            // executeUpdateDelete returns the number of rows changed, which is 0 when the song has
            // no row yet.
            if (update.executeUpdateDelete() == 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("song_id", songId);
                contentValues.put("play_count", 1);
                contentValues.put("last_played", now);
                sqLiteDatabase.insert("song_play_count", null, contentValues);
            }
            // Without this, endTransaction rolls the update or insert back.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            AppLog.logException(e);
        } finally {
            // The statement is closed before endTransaction, on success or failure.
            if (update != null)
                update.close();
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * @return the ids of the most played songs, most plays first (ties: the last played first)
     */
    public List<Long> getTopTrackIds(int limit) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("song_play_count", new String[]{"song_id"},
                    null, null, null, null, "play_count DESC, last_played DESC", String.valueOf(limit));
            while (cursor != null && cursor.moveToNext())
                ids.add(cursor.getLong(0));
        } catch (SQLException e) {
            // On an error the ids read so far are returned, possibly none.
            AppLog.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ids;
    }

    public void clear() {
        try {
            // A null where clause deletes every row, resetting all counts.
            dbHelper.getWritableDatabase().delete("song_play_count", null, null);
        } catch (SQLException e) {
            AppLog.logException(e);
        }
    }
}
