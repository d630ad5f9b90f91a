/*
 * Builds the song-list chain: createFragmentPresenter turns a DataSource into a SongListUseCase,
 * and createPresenter wraps that use case in a SongListPresenterImpl.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListPresenter;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SongListUseCase;
import com.britetec.mplayer.mp3player.musicplayer.presenters.SongListPresenterImpl;

public class PresenterModule {
    SongListPresenter createPresenter(SongListUseCase view) {
        return new SongListPresenterImpl(view);
    }
    /**
     * Each call makes a new use case; nothing is kept.
     */
    SongListUseCase createFragmentPresenter(DataSource presenter) {
        return new SongListUseCase(presenter);
    }
}
