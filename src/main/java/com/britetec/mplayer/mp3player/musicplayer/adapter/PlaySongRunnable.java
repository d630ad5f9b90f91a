/*
 * Runs after a tap on a queue row: it starts playback at the row's current adapter position, then
 * 50 ms later posts NotifyChangedRunnable to move the row highlight.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.os.Handler;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class PlaySongRunnable implements Runnable {
    final PlayingQueueAdapter.PlayingQueueViewHolder holder;

    PlaySongRunnable(PlayingQueueAdapter.PlayingQueueViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        PlaybackController.playAt(holder.getAdapterPosition());
        new Handler().postDelayed(new NotifyChangedRunnable(this), 50);
    }
}
