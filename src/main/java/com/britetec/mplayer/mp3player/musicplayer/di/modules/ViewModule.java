/*
 * Builds the albums chain: createModel wraps a DataSource in a new AlbumsUseCase, and
 * createViewPresenter wraps that use case in a new AlbumsPresenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumsContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumsUseCase;
import com.britetec.mplayer.mp3player.musicplayer.presenters.AlbumsPresenter;

public class ViewModule {
    /**
     * Wraps the SearchInteractor in a new AlbumsPresenter.
     */
    AlbumsContract.Presenter createViewPresenter(AlbumsUseCase view) {
        return new AlbumsPresenter(view);
    }

    /**
     * ProvideModelFactory.get() calls this once per get(), so each call starts a new use case.
     */
    AlbumsUseCase createModel(DataSource repository) {
        return new AlbumsUseCase(repository);
    }
}
