/*
 * Local broadcast receiver that PlayingQueueFragment registers in onCreate; on QUEUE_REFRESH it
 * reloads the queue list and the now-playing header through refreshNowPlaying.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;

class QueueRefreshReceiver extends BroadcastReceiver {
    final PlayingQueueFragment fragment;

    QueueRefreshReceiver(PlayingQueueFragment queueFragment) {
        fragment = queueFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(AudioPlayBackService.QUEUE_REFRESH)) {
            fragment.refreshNowPlaying();
        }
    }
}
