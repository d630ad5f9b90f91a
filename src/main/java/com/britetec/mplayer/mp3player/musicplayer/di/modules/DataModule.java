package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.QueueInteractor;
import com.britetec.mplayer.mp3player.musicplayer.presenters.QueuePresenter;

/**
 * Package-private creators for the queue graph; each call returns a new object.
 */
public class DataModule {
    /**
     * Wraps the repository in a new QueueInteractor.
     */
    QueueInteractor createCursor(MediaRepository repository) {
        return new QueueInteractor(repository);
    }

    /**
     * Returns a QueuePresenter typed as AlbumDetailContract.AlbumDetailPresenter.
     */
    AlbumDetailContract.AlbumDetailPresenter createPresenter(QueueInteractor cursor) {
        return new QueuePresenter(cursor);
    }
}
