/*
 * On click, asks for READ_EXTERNAL_STORAGE through PermissionHelper. It hands over MainActivity's
 * permissionListener, which receives the outcome of the request.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.Manifest;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.permission.PermissionHelper;

class MainStoragePermissionListener implements View.OnClickListener {

    final MainActivity activity;

    MainStoragePermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                activity.permissionListener);
    }
}
