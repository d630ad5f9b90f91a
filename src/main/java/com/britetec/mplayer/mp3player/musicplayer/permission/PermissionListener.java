package com.britetec.mplayer.mp3player.musicplayer.permission;

/**
 * Answer to a runtime permission request made through PermissionHelper.
 */
public interface PermissionListener {

    /**
     * The permission was granted: the screen starts again, now able to use it.
     */
    void onRestart();

    /**
     * The permission was refused.
     */
    void onFinish();
}
