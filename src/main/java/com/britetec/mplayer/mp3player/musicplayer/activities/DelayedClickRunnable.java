/*
 * When its delayed post fires, opens the settings screen for the MainActivity held by the
 * MainDelayedClickListener that scheduled it.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class DelayedClickRunnable implements Runnable {

    final MainDelayedClickListener listener;

    DelayedClickRunnable(MainDelayedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NavigationHelper.openSettings(listener.activity);
    }
}
