/*
 * Stores favourite songs as rows of song id and time added in the shared DatabaseHelper database,
 * through one instance per process. The batch writes run in a transaction, log any SQLException
 * and return 0. The reads return ids newest first. Favourites wraps the read in an Observable:
 * each subscription loads the ids through getFavouriteIds and turns them into songs with
 * SongLoader.getSongsForIds, so a subscriber sees the table as it is at subscribe time.
 */
package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The user's favourite songs, kept in the "favourites" table (added at database version 8).
 */
public class FavouriteLoader {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile FavouriteLoader instance = null;
    private DatabaseHelper dbHelper = null;


    private FavouriteLoader(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Only the first call's context reaches DatabaseHelper; contexts passed on later calls are
     * ignored.
     */
    public static FavouriteLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (FavouriteLoader.class) {
                if (instance == null)
                    instance = new FavouriteLoader(context);
            }
        }
        return instance;
    }

    public void createTable(SQLiteDatabase sqLiteDatabase) {
        // The UNIQUE song_id keeps at most one row per song, which addToFavorites relies on to
        // skip songs already stored.
        final String query = "CREATE TABLE IF NOT EXISTS favourites (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "song_id INTEGER NOT NULL UNIQUE,time_added INTEGER NOT NULL);";
        sqLiteDatabase.execSQL(query);
    }

    public void upgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // CREATE TABLE IF NOT EXISTS adds the table when upgrading from a version without it, and
        // leaves an existing table and its rows untouched.
        createTable(sqLiteDatabase);
    }

    /**
     * A database error is not caught here; it reaches the caller.
     */
    public boolean isFavorite(long songId) {
        // With song_id unique the count is 0 or 1.
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "favourites",
                "song_id = ?", new String[]{String.valueOf(songId)}) > 0;
    }

    /**
     * Adds the songs in one transaction; a song already there keeps its place.
     *
     * @return 1 on success, 0 if nothing was stored
     */
    public int addToFavorites(long[] songIds) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // One timestamp covers the whole batch, so the _id DESC tie-break in getFavouriteIds
            // lists later array entries first: adding [5, 7] lists 7 before 5.
            final long now = System.currentTimeMillis();
            for (long songId : songIds) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("song_id", songId);
                contentValues.put("time_added", now);
                sqLiteDatabase.insertWithOnConflict("favourites", null, contentValues,
                        SQLiteDatabase.CONFLICT_IGNORE);
            }
            // An empty array also reaches here and returns 1.
            sqLiteDatabase.setTransactionSuccessful();
            return 1;
        } catch (SQLException e) {
            AppLog.logException(e);
            // endTransaction without setTransactionSuccessful rolls the batch back, so none of the
            // songs are stored.
            return 0;
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * @return 1 on success, 0 if nothing was removed
     */
    public int removeFromFavorites(long[] songIds) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // An id with no row deletes nothing and is not treated as an error.
            for (long songId : songIds)
                sqLiteDatabase.delete("favourites", "song_id = ?", new String[]{String.valueOf(songId)});
            sqLiteDatabase.setTransactionSuccessful();
            // The result does not depend on how many rows were deleted: it is 1 whenever no
            // exception was thrown.
            return 1;
        } catch (SQLException e) {
            AppLog.logException(e);
            return 0;
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * @return the favourite song ids, the newest first
     */
    public List<Long> getFavouriteIds() {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("favourites", new String[]{"song_id"},
                    null, null, null, null, "time_added DESC, _id DESC");
            while (cursor != null && cursor.moveToNext())
                ids.add(cursor.getLong(0));
        } catch (SQLException e) {
            // On an error the ids read so far are returned; the list is never null.
            AppLog.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return ids;
    }

    public void clear() {
        try {
            // A null where clause deletes every row.
            dbHelper.getWritableDatabase().delete("favourites", null, null);
        } catch (SQLException e) {
            AppLog.logException(e);
        }
    }

    /**
     * The favourite songs, newest first, read when subscribed. Called on the class or on the
     * instance.
     */
    public static Favourites getFavourites(Context context) {
        return new Favourites(context);
    }

    /**
     * Emits the favourite songs once, read through the given context.
     */
    public static class Favourites extends Observable<List<SongDetails>> {

        Favourites(final Context context) {
            // The body runs again on each subscription, so each subscriber gets a fresh read.
            super(new OnSubscribe<List<SongDetails>>() {
                @Override
                public void call(Subscriber<? super List<SongDetails>> subscriber) {
                    try {
                        // The singleton's database is used whatever context this was built with;
                        // here the context matters only to SongLoader.
                        List<Long> ids = FavouriteLoader.getInstance(context).getFavouriteIds();
                        subscriber.onNext(SongLoader.getSongsForIds(context, ids));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        // Any exception from reading the ids or loading the songs ends the stream
                        // through onError.
                        subscriber.onError(e);
                    }
                }
            });
        }

        /**
         * The same songs, read through another context.
         */
        public Observable<List<SongDetails>> withContext(Context context) {
            return new Favourites(context);
        }
    }
}
