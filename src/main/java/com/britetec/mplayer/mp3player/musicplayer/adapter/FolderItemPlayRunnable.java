/*
 * Deferred row-click action posted by the folder song holder: when run, it starts playback of the
 * adapter's whole song list from the holder's adapter position as read at run time.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class FolderItemPlayRunnable implements Runnable {

    final FolderSongAdapter.FolderViewHolder holder;

    FolderItemPlayRunnable(FolderSongAdapter.FolderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        PlaybackController.playAll(holder.adapter.activity, MusicUtils.getSongIds(holder.adapter.songs), holder.getAdapterPosition(), -1, MusicUtils.ListSource.NA, false);
    }

}
