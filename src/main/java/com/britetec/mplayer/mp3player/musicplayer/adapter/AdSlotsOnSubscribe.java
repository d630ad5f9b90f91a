/*
 * Inserts null ad-slot markers into the given list in place, then emits that same list once and
 * completes.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class AdSlotsOnSubscribe implements rx.Observable.OnSubscribe {
    final PlaylistDetailAdapter adapter;
    final List songs;

    AdSlotsOnSubscribe(PlaylistDetailAdapter adapter, List songs) {
        this.adapter = adapter;
        this.songs = songs;
    }

    @Override
    public void call(Object subscriber) {
        emitWithAds((rx.Subscriber<? super List<SongDetails>>) subscriber);
    }


    public void emitWithAds(rx.Subscriber<? super List<SongDetails>> subscriber) {
        // A null entry marks an ad slot
        for (int i = 5; i <= songs.size(); i += 12) {
            // The size grows with each insert and the bound is checked again each time: with 20
            // songs, nulls land at 5 (size 21) and 17 (size 22), and then 29 ends the loop.
            songs.add(i, null);
        }

        subscriber.onNext((List<SongDetails>) songs);
        subscriber.onCompleted();
    }
}
