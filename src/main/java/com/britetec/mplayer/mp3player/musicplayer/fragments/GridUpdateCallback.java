package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class GridUpdateCallback extends SimpleSubscriber<List<SongDetails>> {
    final ItemGridFragment fragment;
    /**
     * Captured at request time so the adapter pairs the song list with the genres it was loaded
     * for, even if a newer reload has started.
     */
    final List items;

    GridUpdateCallback(ItemGridFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onLoaded(List<SongDetails> data) {
        fragment.adapter.updateData(items, data);
    }
}
