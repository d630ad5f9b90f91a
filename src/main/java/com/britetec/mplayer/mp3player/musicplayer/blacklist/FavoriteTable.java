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
 * The search history, despite the name: the queries typed in SearchActivity, kept in the
 * "search_history" table, one row per query, at most MAX_QUERIES rows.
 */
public class FavoriteTable {

    private static final int MAX_QUERIES = 25;

    private static volatile FavoriteTable instance = null;
    private DatabaseHelper dbHelper = null;


    private FavoriteTable(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    public static FavoriteTable getInstance(Context context) {
        if (instance == null) {
            synchronized (FavoriteTable.class) {
                if (instance == null)
                    instance = new FavoriteTable(context);
            }
        }
        return instance;
    }

    public void createTable(SQLiteDatabase sqLiteDatabase) {
        // A repeated query replaces its row, so it gets a new, higher _id.
        final String query = "CREATE TABLE IF NOT EXISTS search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "query TEXT NOT NULL UNIQUE,time INTEGER NOT NULL);";
        sqLiteDatabase.execSQL(query);
    }

    public void upgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        createTable(sqLiteDatabase);
    }

    /**
     * A newer version's layout is unknown here, so the table is dropped and made anew.
     */
    public void downgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS search_history");
        createTable(sqLiteDatabase);
    }

    /**
     * Stores the trimmed query as the newest one and drops the oldest past MAX_QUERIES. A null or
     * blank query is ignored.
     */
    public void addSearchQuery(String query) {
        if (query == null || query.trim().isEmpty())
            return;
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("query", query.trim());
            contentValues.put("time", System.currentTimeMillis());
            sqLiteDatabase.insertWithOnConflict("search_history", null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
            sqLiteDatabase.delete("search_history", "_id NOT IN (SELECT _id FROM search_history" +
                    " ORDER BY time DESC, _id DESC LIMIT ?)", new String[]{String.valueOf(MAX_QUERIES)});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            AppLog.logException(e);
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * @return the stored queries, newest first
     */
    public List<String> getSearchQueries(int limit) {
        List<String> queries = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("search_history", new String[]{"query"},
                    null, null, null, null, "time DESC, _id DESC", String.valueOf(limit));
            while (cursor != null && cursor.moveToNext())
                queries.add(cursor.getString(0));
        } catch (SQLException e) {
            AppLog.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return queries;
    }
}
