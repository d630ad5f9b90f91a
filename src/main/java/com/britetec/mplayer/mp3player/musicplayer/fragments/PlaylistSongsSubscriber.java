/*
 * Passes a loaded song list to PlaylistDetailFragment: it updates the song count, stores the list,
 * gives it to the adapter, and then loads album art.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class PlaylistSongsSubscriber extends SimpleSubscriber<List<SongDetails>> {

    final PlaylistDetailFragment fragment;

    PlaylistSongsSubscriber(PlaylistDetailFragment detailFragment) {
        fragment = detailFragment;
    }


    @Override
    public void onSuccess(List<SongDetails> list) {
        // A null list is counted as zero songs; the list itself is still passed on unchanged.
        fragment.updateSongCount(list != null ? list.size() : 0);
        fragment.songs = list;
        fragment.adapter.setSongs(list);
        fragment.loadAlbumArt();
    }

}
