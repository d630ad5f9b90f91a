package com.britetec.mplayer.mp3player.musicplayer.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

import retrofit.RestAdapter;

/**
 * Builds Retrofit 1 clients: the interface's calls go to baseUrl over HttpURLConnection, run on a
 * background thread and report to their Callback on the main thread. Debuggable builds write
 * each request and response line to the app log.
 */
public class RestServiceFactory {

    private static final String TAG = "RestServiceFactory";

    public static <T> T createService(Context context, String baseUrl, Class<T> serviceClass) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setLogLevel(debuggable ? RestAdapter.LogLevel.BASIC : RestAdapter.LogLevel.NONE)
                .setLog(message -> AppLog.debug(TAG, message))
                .build()
                .create(serviceClass);
    }
}
