package com.britetec.mplayer.mp3player.musicplayer;

import android.app.Activity;
import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

/**
 * Usage events (navigation, button taps, ratings, screens). No analytics service is bundled, so
 * every event is written to the log under TAG and nothing leaves the device.
 */
public class Analytics {

    public static final String TAG = "Analytics";

    public static void logEvent(Context context, String event) {
        logEvent(event);
    }

    public static void logEvent(String event) {
        AppLog.info(TAG, "event: " + event);
    }

    /**
     * The star rating the user gave in the rate dialog (1 to 5).
     */
    public static void logRating(int rating) {
        AppLog.info(TAG, "rating: " + rating);
    }

    public static void track(String message) {
        AppLog.info(TAG, "track: " + message);
    }

    public static void trackScreen(Activity activity, String screenName) {
        AppLog.info(TAG, "screen: " + screenName);
    }
}
