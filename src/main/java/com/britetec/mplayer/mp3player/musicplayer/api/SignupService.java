/*
 * Gives callers the two signup requests; each takes a LibraryListener and passes it to a callback
 * class that turns the Retrofit result into onSuccess or onFailure.
 */
package com.britetec.mplayer.mp3player.musicplayer.api;

import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.network.RestServiceFactory;

public class SignupService {

    private static SignupService instance;
    private static final Object LOCK = new Object();

    private Context context;

    private SignupApi api;

    /**
     * Every call builds a new service under LOCK and stores it in instance; the base URL comes
     * from the signup.backend.url system property, or a built-in address when that is unset.
     */
    public static SignupService getInstance(Context context) {
        synchronized (LOCK) {
            instance = new SignupService();
            instance.context = context;
            instance.api = RestServiceFactory.createService(context, System.getProperty("signup.backend.url", "http://www.backend.example"), SignupApi.class);
        }

        return instance;
    }

    public void signup(String email, LibraryListener libraryListener) {
        api.subscribe(email, new SubscribeCallback(this, libraryListener));
    }

    public void checkVersion(LibraryListener libraryListener) {
        api.currentVersion(new VersionCallback(this, libraryListener));
    }
}
