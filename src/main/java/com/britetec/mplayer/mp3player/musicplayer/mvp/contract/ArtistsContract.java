package com.britetec.mplayer.mp3player.musicplayer.mvp.contract;

import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;

/**
 * Artists tab (built as presenters.ArtistsPresenter). Each artist comes as a Playlist: name = artist,
 * position = number of albums, songCount = number of songs.
 */
public interface ArtistsContract {

    interface Presenter {

        void attach(View view);

        void detach();

        /**
         * Loads the artists; a non-empty filter keeps only names containing it.
         */
        void loadArtists(String filter);
    }

    interface View {

        void onLoaded(List<Playlist> artists);

        void onEmpty();
    }
}
