/*
 * Handles the TopTracks query like the other song subscribers. On the main thread it sets the
 * header count, replaces the fragment's songs and adapter contents, then starts the album art
 * load.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class TopTracksSubscriber extends SimpleSubscriber<List<SongDetails>> {
    final PlaylistDetailFragment fragment;

    TopTracksSubscriber(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongsLoaded(List<SongDetails> songs) {
        // Null becomes a count of zero, so the header shows the plural tracks string and the empty
        // state appears.
        int size = songs != null ? songs.size() : 0;
        fragment.updateSongCount(size);

        fragment.songs = songs;
        fragment.adapter.setSongs(songs);
        fragment.loadAlbumArt();
    }
}
