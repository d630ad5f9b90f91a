package com.britetec.mplayer.mp3player.musicplayer.mvp.contract;

import com.britetec.mplayer.mp3player.musicplayer.model.Album;

import java.util.List;

/**
 * Albums tab (built as presenters.AlbumsPresenter). Each album comes as an Album: title =
 * album, data = artist, albumId = artist id, trackNumber = number of songs, duration = year.
 */
public interface AlbumsContract {

    interface Presenter {

        void attach(View view);

        void detach();

        /**
         * Loads the albums; a non-empty filter keeps only album names containing it.
         */
        void search(String filter);
    }

    interface View {

        void onLoaded(List<Album> albums);

        void onEmpty();
    }
}
