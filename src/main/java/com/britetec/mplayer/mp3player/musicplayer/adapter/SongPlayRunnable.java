/*
 * Plays all of an ArtistSongAdapter's songs from the holder's row, with the adapter's artistId as
 * source id; the position is read when run, not when the runnable is created.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class SongPlayRunnable implements Runnable {
    final ArtistSongAdapter.SongViewHolder holder;

    SongPlayRunnable(ArtistSongAdapter.SongViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        PlaybackController.playAll(holder.adapter.activity, MusicUtils.getSongIds(holder.adapter.songs), holder.getAdapterPosition(),
                holder.adapter.artistId, MusicUtils.ListSource.Artist, false);
    }
}
