/*
 * Opens the shared "musicdb.db" SQLite file at schema version 9 and hands table creation, upgrades
 * and downgrades to per-table singletons, BlacklistStore among them. getInstance gives out one
 * helper built from the application context. SQLiteOpenHelper calls onCreate, onUpgrade or
 * onDowngrade on first open, depending on the version stored in the file. onUpgrade replays each
 * version step between the old and new version in order, so an install that skips several releases
 * still runs every step it missed.
 */
package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema versions at which onUpgrade runs a step.
     */
    public static int VERSION_4 = 4;
    public static int VERSION_8 = 8;
    public static int VERSION_9 = 9;
    /**
     * Not volatile; access is guarded by the synchronized getInstance instead.
     */
    private static DatabaseHelper instance = null;
    /**
     * Kept so the lifecycle callbacks can fetch each table's singleton.
     */
    private final Context context;

    public DatabaseHelper(final Context context) {
        // Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, so each
        // new version needs a matching case in the switch there.
        super(context, "musicdb.db", null, 9);
        this.context = context;
    }

    /**
     * Uses the application context so the singleton holds no Activity; only the first call's
     * context takes effect.
     */
    public final static synchronized DatabaseHelper getInstance(
            final Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        try {
            // Creates all six tables in one transaction. If the database is not open, only a log
            // line is written, yet the transaction is still marked successful.
            sqLiteDatabase.beginTransaction();
            if (sqLiteDatabase.isOpen()) {
                SettingsTable.getInstance(context).createTable(sqLiteDatabase);
                PlaylistTable.getInstance(context).createTable(sqLiteDatabase);
                HistoryTable.getInstance(context).createTable(sqLiteDatabase);
                FavoriteTable.getInstance(context).createTable(sqLiteDatabase);
                FavouriteLoader.getInstance(context).createTable(sqLiteDatabase);
                BlacklistStore.getInstance(context).createTable(sqLiteDatabase);

                AppLog.info("SQLITE","oncreate get called");
            } else {
                AppLog.info("SQLITE","Database not open while executing onCreate");
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException sqle) {
            AppLog.info("SQLITE","Something wrong probably with the syntax of db creation");
            AppLog.logException(sqle);
        } catch (Exception e) {
            AppLog.error("SQLITE","Unknown Exception");
            AppLog.logException(e);
        } finally {
            sqLiteDatabase.endTransaction();
        }

        AppLog.debug("SQLITE","Creating database complete");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion,
                          int newVersion) {
        try {
            sqLiteDatabase.beginTransaction();
            // Walks each version after oldVersion up to newVersion. For example, going from 3 to 9
            // runs case 4 (four table upgrades), nothing for 5 to 7, case 8 (FavouriteLoader) and
            // case 9 (blacklist). Going from 8 to 9 runs only case 9.
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                switch (version) {
                    case 4:
                        if (sqLiteDatabase.isOpen()) {
                            // Each table receives the overall oldVersion and newVersion, not the
                            // current step's version.
                            SettingsTable.getInstance(context).upgradeTable(
                                    sqLiteDatabase, oldVersion, newVersion
                            );
                            PlaylistTable.getInstance(context).upgradeTable(
                                    sqLiteDatabase, oldVersion, newVersion
                            );
                            HistoryTable.getInstance(context).upgradeTable(
                                    sqLiteDatabase, oldVersion, newVersion
                            );
                            FavoriteTable.getInstance(context).upgradeTable(
                                    sqLiteDatabase, oldVersion, newVersion
                            );
                            AppLog.info("SQLITE","onUpdate version" + version + " get called");
                        } else {
                            AppLog.info("SQLITE","Database not open while executing upgrade for version" + version);
                        }
                        break;
                    case 8:
                        if (sqLiteDatabase.isOpen()) {
                            FavouriteLoader.getInstance(context).upgradeTable(
                                    sqLiteDatabase, oldVersion, newVersion
                            );
                            AppLog.info("SQLITE","onUpdate version" + version + " get called");
                        } else {
                            AppLog.info("SQLITE","onUpdate version" + version + " get called");
                            AppLog.info("Database not open while executing upgrade for version" + version);
                        }
                        break;
                    case 9:
                        if (sqLiteDatabase.isOpen()) {
                            BlacklistStore.getInstance(context).upgradeTable(
                                    sqLiteDatabase, oldVersion, newVersion
                            );
                            AppLog.info("SQLITE","onUpdate version" + version + " get called");
                        } else {
                            AppLog.info("SQLITE","onUpdate version" + version + " get called");
                            AppLog.info("Database not open while executing upgrade for version" + version);
                        }
                        break;

                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    @Override
    public void onDowngrade(final SQLiteDatabase sqLiteDatabase, int oldVersion,
                            int newVersion) {
        try {
            sqLiteDatabase.beginTransaction();
            // Only the four tables handled at step 4 receive downgradeTable; the FavouriteLoader
            // and blacklist tables are left as they are.
            if (sqLiteDatabase.isOpen()) {
                SettingsTable.getInstance(context).downgradeTable(
                        sqLiteDatabase, oldVersion, newVersion
                );
                PlaylistTable.getInstance(context).downgradeTable(
                        sqLiteDatabase, oldVersion, newVersion
                );
                HistoryTable.getInstance(context).downgradeTable(
                        sqLiteDatabase, oldVersion, newVersion
                );
                FavoriteTable.getInstance(context).downgradeTable(
                        sqLiteDatabase, oldVersion, newVersion
                );
                AppLog.info("SQLITE","onDowngrade get called");
                Analytics.track("onDowngrade get called");
            } else {
                AppLog.info("SQLITE","Database not open while executing upgrade for version" + newVersion);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException sqle) {
            AppLog.info("SQLITE","Database downgrade SQLException" + newVersion);
            AppLog.logException(sqle);
        } catch (Exception e) {
            AppLog.info("Database downgrade Exception" + newVersion);
            AppLog.logException(e);
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }
}
