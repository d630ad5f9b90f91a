package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The "settings" table of the shared DatabaseHelper database: key/value rows for the playback
 * state the service keeps between runs (queue, position, shuffle and repeat modes).
 */
public class SettingsTable {

    private static volatile SettingsTable instance = null;
    private DatabaseHelper dbHelper = null;


    private SettingsTable(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    public static SettingsTable getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsTable.class) {
                if (instance == null)
                    instance = new SettingsTable(context);
            }
        }
        return instance;
    }

    public void createTable(SQLiteDatabase sqLiteDatabase) {
        final String query = "CREATE TABLE IF NOT EXISTS settings (key TEXT PRIMARY KEY NOT NULL," +
                "value TEXT);";
        sqLiteDatabase.execSQL(query);
    }

    public void upgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        createTable(sqLiteDatabase);
    }

    /**
     * A newer version's layout is unknown here, so the table is dropped and made anew.
     */
    public void downgradeTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS settings");
        createTable(sqLiteDatabase);
    }
}
