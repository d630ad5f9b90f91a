package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

/**
 * Plays the playlist from the tapped row. The row is read when this runs, and the ad rows before
 * it are not counted, since the queue holds songs only.
 */
class SongClickRunnable implements Runnable {
    final PlaylistDetailAdapter.SongViewHolder holder;

    SongClickRunnable(PlaylistDetailAdapter.SongViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        PlaylistDetailAdapter adapter = SongMenuClickListener.adapterOf(holder);
        int position = holder.getAdapterPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        PlaybackController.playAll(adapter.activity, MusicUtils.getSongIds(adapter.songs),
                position - adapter.countAdsBefore(position), adapter.playlistId, MusicUtils.ListSource.Playlist, false);
    }
}
