package com.britetec.mplayer.mp3player.musicplayer.mvp.contract;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

/**
 * Album detail: the songs of one album for AlbumDetailFragment (built as presenters.AlbumDetailPresenterImpl).
 */
public interface AlbumDetailContract {

    interface AlbumDetailPresenter {

        void attachView(AlbumDetailView view);

        void detachView();

        /**
         * Loads the album's songs in the album song sort order from AppSettings.
         */
        void loadSongs(long albumId);
    }

    interface AlbumDetailView {

        /**
         * Receives every result, an empty list included.
         */
        void updateSongs(List<SongDetails> songs);
    }
}
