package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;

/**
 * Shows the album header (title, artist, song count, year) once it is read.
 */
class AlbumInfoSubscriber extends SimpleSubscriber<Album> {
    final AlbumDetailFragment fragment;

    AlbumInfoSubscriber(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Album summary) {
        // The view may be gone when the read ends after the screen was left.
        if (fragment.getView() != null) {
            fragment.showAlbumInfo(summary);
        }
    }
}
