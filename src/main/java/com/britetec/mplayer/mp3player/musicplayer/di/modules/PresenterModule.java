package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.SongListContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.SongListInteractor;
import com.britetec.mplayer.mp3player.musicplayer.mvp.presenters.SongListPresenterImpl;

/**
 * Its methods are package-private and called only by factories in this package. Each call returns
 * a new instance.
 */
public class PresenterModule {
    /**
     * Wraps the given SongListInteractor in a new SongListPresenterImpl.
     */
    SongListContract.SongListPresenter createPresenter(SongListInteractor view) {
        return new SongListPresenterImpl(view);
    }
    /**
     * Returns a new SongListInteractor built over the given MediaRepository.
     */
    SongListInteractor createFragmentPresenter(MediaRepository presenter) {
        return new SongListInteractor(presenter);
    }
}
