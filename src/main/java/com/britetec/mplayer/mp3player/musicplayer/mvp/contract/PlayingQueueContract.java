package com.britetec.mplayer.mp3player.musicplayer.mvp.contract;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

/**
 * Now-playing queue: the songs of the play queue, in queue order, for PlayingQueueFragment (built
 * as presenters.PlayingQueuePresenterImpl).
 */
public interface PlayingQueueContract {

    interface PlayingQueuePresenter {

        void onAttachView(PlayingQueueView view);

        void detach();

        void getSongs(String filter);
    }

    interface PlayingQueueView {

        void onQueueLoaded(List<SongDetails> songList);

        /**
         * Called when the queue is empty.
         */
        void clearQueueView();
    }
}
