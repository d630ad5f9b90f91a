/*
 * Handles the outcome of a permission request for MainActivity. onRestart relaunches the activity
 * with the intent it was started with, and onFinish just closes it.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.Intent;

import com.britetec.mplayer.mp3player.musicplayer.permission.PermissionListener;

class MainRestartListener implements PermissionListener {

    final MainActivity activity;

    MainRestartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRestart() {
        // The intent is read before finish, so the new instance gets the same action and data.
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
