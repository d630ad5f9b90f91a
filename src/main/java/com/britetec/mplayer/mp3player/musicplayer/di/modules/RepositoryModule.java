/*
 * Builds the artists chain in two steps: createRepository wraps a DataSource in a new
 * ArtistsUseCase, and createRepositoryPresenter wraps that use case in a new ArtistsPresenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ArtistsContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistsUseCase;
import com.britetec.mplayer.mp3player.musicplayer.presenters.ArtistsPresenter;

public class RepositoryModule {

    /**
     * Wraps the interactor in a new ArtistsPresenter.
     */
    ArtistsContract.Presenter createRepositoryPresenter(ArtistsUseCase repository) {
        return new ArtistsPresenter(repository);
    }

    /**
     * Called by ProvideRepositoryFactory on each of its get() calls.
     */
    ArtistsUseCase createRepository(DataSource repository) {
        return new ArtistsUseCase(repository);
    }
}
