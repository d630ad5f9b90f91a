package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.util.Log;

/**
 * The app's logging front, written straight to logcat through android.util.Log. Messages without
 * a tag of their own go under TAG.
 */
public class AppLog {

    public static final String TAG = "AudioBeats";

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * A caught exception that the caller recovers from; the stack trace goes to logcat.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
