/*
 * Builds the album-detail chain in two steps: a DataSource becomes an AlbumDetailUseCase, and that
 * use case becomes the presenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumDetailUseCase;
import com.britetec.mplayer.mp3player.musicplayer.presenters.AlbumDetailPresenterImpl;

public class DataModule {
    /**
     * Returns a new instance on each call, so ProvideDataFactory yields a fresh use case per
     * get().
     */
    AlbumDetailUseCase createCursor(DataSource repository) {
        return new AlbumDetailUseCase(repository);
    }

    /**
     * Returns a AlbumDetailPresenterImpl typed as AlbumDetailContract.AlbumDetailPresenter.
     */
    AlbumDetailContract.AlbumDetailPresenter createPresenter(AlbumDetailUseCase cursor) {
        return new AlbumDetailPresenterImpl(cursor);
    }
}
