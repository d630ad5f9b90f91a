package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently played songs in the "history" table, one row per song holding its last play.
 */
public class HistoryTable {

    private static volatile HistoryTable instance = null;
    private DatabaseHelper dbHelper = null;


    private HistoryTable(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    public static HistoryTable getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryTable.class) {
                if (instance == null)
                    instance = new HistoryTable(context);
            }
        }
        return instance;
    }

    public void createTable(SQLiteDatabase sqLiteDatabase) {
        // A replayed song replaces its row, so it gets a new, higher _id.
        final String query = "CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "song_id INTEGER NOT NULL UNIQUE,time_played INTEGER NOT NULL);";
        sqLiteDatabase.execSQL(query);
    }

    public void upgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        createTable(sqLiteDatabase);
    }

    /**
     * A newer version's layout is unknown here, so the table is dropped and made anew.
     */
    public void downgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS history");
        createTable(sqLiteDatabase);
    }

    /**
     * Records that the song was played now.
     */
    public void addSongId(long songId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("song_id", songId);
        contentValues.put("time_played", System.currentTimeMillis());
        try {
            dbHelper.getWritableDatabase().insertWithOnConflict("history", null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            AppLog.logException(e);
        }
    }

    /**
     * @return the ids of the songs last played, newest first, each song once
     */
    public List<Long> getRecentSongIds(int limit) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("history", new String[]{"song_id"},
                    null, null, null, null, "time_played DESC, _id DESC", String.valueOf(limit));
            while (cursor != null && cursor.moveToNext())
                ids.add(cursor.getLong(0));
        } catch (SQLException e) {
            AppLog.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ids;
    }

    public void clear() {
        try {
            dbHelper.getWritableDatabase().delete("history", null, null);
        } catch (SQLException e) {
            AppLog.logException(e);
        }
    }
}
