package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.FolderContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.FolderInteractor;
import com.britetec.mplayer.mp3player.musicplayer.presenters.FolderPresenter;

/**
 * Package-private creators for the folder graph; each call returns a new instance.
 */
public class ServiceModule {
    /**
     * Builds a new FolderInteractor over the repository.
     */
    FolderInteractor createService(MediaRepository repository) {
        return new FolderInteractor(repository);
    }

    /**
     * Wraps the FolderInteractor in a new FolderPresenter.
     */
    FolderContract.Presenter createServiceHelper(FolderInteractor service) {
        return new FolderPresenter(service);
    }
}
