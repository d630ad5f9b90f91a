/*
 * Keeps the set of excluded song ids in a "blacklist" table of the shared music database, reached
 * through the DatabaseHelper singleton. DatabaseHelper calls createTable when the database is
 * first created and upgradeTable on the step to version 9. The read and write methods each ask the
 * helper for a database handle per call. Every write runs inside its own transaction, and a thrown
 * SQLException is logged and swallowed rather than passed to the caller, so writes give no result
 * back.
 */
package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.britetec.mplayer.mp3player.musicplayer.model.BlacklistEntry;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class BlacklistStore {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built store.
     */
    private static volatile BlacklistStore instance = null;
    private DatabaseHelper dbHelper = null;


    private BlacklistStore(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Only the first caller's context is used to build the store; later calls get the same
     * instance whatever context they pass.
     */
    public static BlacklistStore getInstance(Context context) {
        if (instance == null) {
            synchronized (BlacklistStore.class) {
                if (instance == null)
                    instance = new BlacklistStore(context);
            }
        }
        return instance;
    }

    /**
     * IF NOT EXISTS lets this run again without error when the table is already there, which is
     * how upgradeTable reuses it. song_id has no unique constraint, so adding the same song twice
     * stores two rows.
     */
    public void createTable(SQLiteDatabase sqLiteDatabase) {
        final String query = "CREATE TABLE IF NOT EXISTS blacklist (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "song_id LONG NOT NULL);";
        sqLiteDatabase.execSQL(query);
    }

    /**
     * The version arguments are ignored: any upgrade that reaches this simply makes sure the table
     * exists, and there are no older rows to migrate.
     */
    public void upgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        createTable(sqLiteDatabase);
    }

    /**
     * This method is to add a song to the blacklist table in the db
     *
     * @param songDetails the {@link SongDetails} object
     */
    public void addSong(SongDetails songDetails) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; on any exception it rolls the insert back.
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            // A null songDetails throws NullPointerException here, which the SQLException handler
            // does not catch; the finally block still ends the transaction, rolling it back.
            contentValues.put("song_id", songDetails.id);
            sqLiteDatabase.insert("blacklist", null, contentValues);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            AppLog.logException(e);
            return;
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    /**
     * This method is to add multiple songs to the blacklists table in the db
     *
     * @param songs List of the {@link Long} object representing each song Id
     */
    public void addSongs(List<Long> songs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // All ids are inserted inside one transaction that commits once at the end; an empty
            // list just commits an empty transaction.
            for (Long id : songs) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("song_id", id);
                sqLiteDatabase.insert("blacklist", null, contentValues);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            AppLog.logException(e);
            return;
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    /**
     * This method gives all the BlackList entries
     *
     * @return List of the BlackList entries, or null if the database is locked
     */
    public List<BlacklistEntry> getBlacklistEntries() {
        List<BlacklistEntry> blacklistEntries = null;
        try {
            blacklistEntries = new ArrayList<>();
            // A lock raised here reaches the outer handler and makes the method return null.
            SQLiteDatabase sqLiteDatabase = this.dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // All-null arguments select every column and every row, in no set order.
                // SQLiteDatabaseLockedException is a subtype of SQLException, so a lock raised by
                // the query is caught by the inner handler and the list comes back empty or partly
                // filled rather than null.
                cursor = sqLiteDatabase.query("blacklist", null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        blacklistEntries.add(new BlacklistEntry(
                                cursor.getInt(cursor
                                        .getColumnIndex("_id")), // id
                                cursor.getInt(cursor
                                        .getColumnIndex("song_id"))));

                    } while (cursor.moveToNext());
                }
            } catch (SQLException e) {
                AppLog.logException(e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (SQLiteDatabaseLockedException e) {
            AppLog.logException(e);
            blacklistEntries = null;
        }
        return blacklistEntries;
    }

    /**
     * @param id id of song want to remove
     */
    public void removeSong(long id) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // Deletes every row with this song id, duplicates included; an id with no row deletes
            // nothing.
            sqLiteDatabase.delete("blacklist", "song_id =? ", new String[]{String.valueOf(id)});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            AppLog.logException(e);
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    public void clearBlacklist() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // A null where clause deletes every row. AUTOINCREMENT keeps counting afterwards, so
            // new rows do not reuse the old _id values.
            sqLiteDatabase.delete("blacklist", null, null);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            AppLog.logException(e);
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

}
