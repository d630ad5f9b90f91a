package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.contracts.PlaylistContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.presenters.PlaylistPresenter;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistUseCase;

/**
 * Stateless; each call returns a new PlaylistUseCase or PlaylistPresenter around the argument
 * given.
 */
public class AlbumModule {
    PlaylistUseCase providePlaylistUseCase(DataSource dataSource) {
        return new PlaylistUseCase(dataSource);
    }

    PlaylistContract.PlaylistPresenter providePlaylistPresenter(PlaylistUseCase playlistUseCase) {
        return new PlaylistPresenter(playlistUseCase);
    }
}
