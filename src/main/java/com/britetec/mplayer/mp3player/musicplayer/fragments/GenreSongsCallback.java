package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class GenreSongsCallback extends SimpleSubscriber<List<SongDetails>> {
    final GenreDetailFragment fragment;

    GenreSongsCallback(GenreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<SongDetails> data) {
        // The adapter is updated before genreSongs is replaced and bindData() runs, so the list
        // and the header always show the same data.
        fragment.adapter.updateData(data);
        fragment.genreSongs = data;
        fragment.bindData();
    }
}
