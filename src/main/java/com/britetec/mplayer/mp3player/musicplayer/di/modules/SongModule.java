package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistPresenter;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.presenters.PlaylistPresenterImpl;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumUseCase;

/**
 * Stateless; every call constructs a new object, and PlaylistPresenterImpl is handed out as
 * AlbumListContract.PlaylistPresenter.
 */
public class SongModule {
    AlbumUseCase provideAlbumUseCase(DataSource dataSource) {
        return new AlbumUseCase(dataSource);
    }

    PlaylistPresenter providePlaylistPresenter(AlbumUseCase albumUseCase) {
        return new PlaylistPresenterImpl(albumUseCase);
    }
}
