/*
 * Keeps a reference to the Activity given at construction in a private final field.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import android.app.Activity;

public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity)
    {
        this.activity = activity;
    }
}
