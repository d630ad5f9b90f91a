/*
 * Wires the search screen by hand: createInteractor wraps a DataSource in a SearchUseCase, and
 * that use case can then be passed to createPresenter to get the presenter built on it.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.presenters.SearchPresenter;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SearchUseCase;

/**
 * Stateless; each call returns a new SearchUseCase or SearchPresenter around the argument
 * given.
 */
public class AlbumModule {
    SearchUseCase createInteractor(DataSource dataSource) {
        return new SearchUseCase(dataSource);
    }

    /**
     * The return type is the contract interface, so callers depend only on
     * SearchContract.Presenter.
     */
    SearchContract.Presenter createPresenter(SearchUseCase searchUseCase) {
        return new SearchPresenter(searchUseCase);
    }
}
