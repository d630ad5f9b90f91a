/*
 * Receives the song list emitted by PlaylistDetailAdapter's ad-slot observable and hands it to the
 * adapter's applySongs, which replaces the adapter's list and redraws every row.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class AdSlotSubscriber extends SimpleSubscriber<List<SongDetails>> {
    final PlaylistDetailAdapter adapter;

    AdSlotSubscriber(PlaylistDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onNext(List<SongDetails> songs) {
        adapter.applySongs(songs);
    }
}
