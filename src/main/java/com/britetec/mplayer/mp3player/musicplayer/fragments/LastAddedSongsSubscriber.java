/*
 * Receives the last-added song list on the main thread and hands it to the fragment in this order:
 * header count, the shared songs field, the adapter, then the album art load.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class LastAddedSongsSubscriber extends SimpleSubscriber<List<SongDetails>> {
    final PlaylistDetailFragment fragment;

    LastAddedSongsSubscriber(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongsLoaded(List<SongDetails> songs) {
        // A null list counts as zero songs and shows the empty state, yet the null itself is still
        // stored and passed to the adapter.
        int size = songs != null ? songs.size() : 0;
        fragment.updateSongCount(size);

        fragment.songs = songs;

        fragment.adapter.setSongs(songs);

        fragment.loadAlbumArt();
    }
}
