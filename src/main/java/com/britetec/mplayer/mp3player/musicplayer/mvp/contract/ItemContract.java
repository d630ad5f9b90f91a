package com.britetec.mplayer.mp3player.musicplayer.mvp.contract;

import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;

import java.util.List;

/**
 * Genres tab: the genres that hold songs, for ItemGridFragment (built as presenters.GenresPresenter).
 */
public interface ItemContract {

    interface Presenter {

        void attachView(View view);

        void detachView();

        /**
         * The page title is passed along; the genre list does not depend on it.
         */
        void loadItems(String pageTitle);
    }

    interface View {

        void onItemsLoaded(List<NamedEntity> items);

        void showZeroState();
    }
}
