/*
 * Routes each songs result to the presenter's current view: null and an empty list both show the
 * empty state, and only a non-empty list reaches onSongsLoaded. onCompleted and onError come from
 * SimpleSubscriber.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

class SongListSubscriber extends SimpleSubscriber<List<SongDetails>> {
    final SongListPresenterImpl presenter;

    SongListSubscriber(SongListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<SongDetails> songs) {
        if (songs == null || songs.isEmpty()) {
            presenter.view.showEmptyState();
        } else {
            presenter.view.onSongsLoaded(songs);
        }
    }
}
