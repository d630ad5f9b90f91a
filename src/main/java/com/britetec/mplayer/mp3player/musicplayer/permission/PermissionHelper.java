package com.britetec.mplayer.mp3player.musicplayer.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for one runtime permission at a time and hands the answer to the listener given with the
 * request. The activity forwards onRequestPermissionsResult here.
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 7;

    private static PermissionListener pendingListener;

    public static void requestPermission(Activity activity, String permission, PermissionListener listener) {
        pendingListener = listener;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /**
     * Returns false for a request that was not made here.
     */
    public static boolean onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return false;
        }
        PermissionListener listener = pendingListener;
        pendingListener = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onRestart();
        } else {
            listener.onFinish();
        }
        return true;
    }
}
