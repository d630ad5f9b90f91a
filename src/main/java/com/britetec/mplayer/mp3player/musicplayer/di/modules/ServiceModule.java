/*
 * Builds the genres chain: createService wraps a DataSource in a new GenresUseCase, and
 * createServiceHelper wraps a GenresUseCase in a new GenresPresenter returned as
 * ItemContract.Presenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ItemContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.GenresUseCase;
import com.britetec.mplayer.mp3player.musicplayer.presenters.GenresPresenter;

public class ServiceModule {
    /**
     * Each call makes a new use case; no instance is kept.
     */
    GenresUseCase createService(DataSource repository) {
        return new GenresUseCase(repository);
    }

    /**
     * Wraps the FolderInteractor in a new GenresPresenter.
     */
    ItemContract.Presenter createServiceHelper(GenresUseCase service) {
        return new GenresPresenter(service);
    }
}
