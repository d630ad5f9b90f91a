package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.presenters.SearchPresenter;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistUseCase;

/**
 * Stateless; each call returns a new PlaylistUseCase or SearchPresenter around the argument
 * given.
 */
public class AlbumModule {
    PlaylistUseCase createInteractor(DataSource dataSource) {
        return new PlaylistUseCase(dataSource);
    }

    SearchContract.Presenter createPresenter(PlaylistUseCase playlistUseCase) {
        return new SearchPresenter(playlistUseCase);
    }
}
