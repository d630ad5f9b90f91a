package com.britetec.mplayer.mp3player.musicplayer.mvp.contract;

import java.util.List;

/**
 * Library search for SearchActivity (built as presenters.SearchPresenter). The results are three
 * sections (songs, albums, artists), each a header followed by its matches; with only the three
 * headers, onNoResults is called instead.
 */
public interface SearchContract {

    interface Presenter {

        void attachView(ResultsView view);

        void detachView();

        void search(String query);
    }

    interface ResultsView {

        void showResults(List<Object> results);

        void onNoResults();
    }
}
