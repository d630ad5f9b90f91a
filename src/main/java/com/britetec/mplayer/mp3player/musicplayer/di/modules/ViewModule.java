package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.SearchInteractor;
import com.britetec.mplayer.mp3player.musicplayer.presenters.SearchPresenter;

/**
 * Package-private creators for the search graph; each call returns a new instance.
 */
public class ViewModule {
    /**
     * Wraps the SearchInteractor in a new SearchPresenter.
     */
    SearchContract.Presenter createViewPresenter(SearchInteractor view) {
        return new SearchPresenter(view);
    }

    /**
     * Builds a new SearchInteractor over the given repository.
     */
    SearchInteractor createModel(MediaRepository repository) {
        return new SearchInteractor(repository);
    }
}
