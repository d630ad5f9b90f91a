package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

/**
 * Same delivery as PlaylistSongsSubscriber, except the adapter and album art are updated before the
 * song count.
 */
class FavouritesSubscriber extends SimpleSubscriber<List<SongDetails>> {

    final PlaylistDetailFragment fragment;

    FavouritesSubscriber(PlaylistDetailFragment detailFragment) {
        fragment = detailFragment;
    }

    @Override
    public void onSuccess(List<SongDetails> songs1) {
        fragment.adapter.setSongs(songs1);
        fragment.songs = songs1;
        fragment.loadAlbumArt();
        // A null list gives a count of zero here too.
        fragment.updateSongCount(songs1 != null ? songs1.size() : 0);

    }
}
