/*
 * Builds the playlists chain by hand: provideAlbumUseCase wraps a DataSource in a
 * PlaylistsUseCase, and providePlaylistPresenter wraps that use case in a presenter returned
 * through the PlaylistPresenter interface.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistPresenter;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.presenters.PlaylistPresenterImpl;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistsUseCase;

/**
 * Stateless; every call constructs a new object, and PlaylistPresenterImpl is handed out as
 * AlbumListContract.PlaylistPresenter.
 */
public class SongModule {
    PlaylistsUseCase provideAlbumUseCase(DataSource dataSource) {
        return new PlaylistsUseCase(dataSource);
    }

    PlaylistPresenter providePlaylistPresenter(PlaylistsUseCase playlistsUseCase) {
        return new PlaylistPresenterImpl(playlistsUseCase);
    }
}
