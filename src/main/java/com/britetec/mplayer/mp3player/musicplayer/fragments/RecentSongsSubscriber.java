/*
 * Receives the RecentSongs query results on the main thread and hands them to the fragment: header
 * count, shared songs list, adapter, then the album art load.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class RecentSongsSubscriber extends SimpleSubscriber<List<SongDetails>> {
    final PlaylistDetailFragment fragment;

    RecentSongsSubscriber(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongsLoaded(List<SongDetails> songs) {
        // A null result shows zero tracks and the empty state, yet null is still stored in
        // fragment.songs, which the click handlers later turn into ids.
        int size = songs != null ? songs.size() : 0;
        fragment.updateSongCount(size);

        fragment.songs = songs;
        fragment.adapter.setSongs(songs);
        fragment.loadAlbumArt();
    }
}
