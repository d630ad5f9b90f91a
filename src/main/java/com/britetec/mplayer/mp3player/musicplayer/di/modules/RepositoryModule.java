package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.GenreContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.GenreInteractor;
import com.britetec.mplayer.mp3player.musicplayer.presenters.GenrePresenter;

/**
 * Package-private creators for the genre graph; each call returns a new object.
 */
public class RepositoryModule {

    /**
     * Wraps the interactor in a new GenrePresenter.
     */
    GenreContract.Presenter createRepositoryPresenter(GenreInteractor repository) {
        return new GenrePresenter(repository);
    }

    /**
     * Builds a new GenreInteractor over the given MediaRepository.
     */
    GenreInteractor createRepository(MediaRepository repository) {
        return new GenreInteractor(repository);
    }
}
