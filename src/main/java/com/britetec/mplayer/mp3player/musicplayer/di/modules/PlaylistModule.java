package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.presenters.PlayingQueuePresenterImpl;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistUseCase;

/**
 * Holds no state; each call builds a new object around exactly the argument it is handed.
 */
public class PlaylistModule {
    ArtistUseCase provideArtistUseCase(DataSource dataSource) {
        return new ArtistUseCase(dataSource);
    }

    PlayingQueueContract.PlayingQueuePresenter providePlayingQueuePresenter(ArtistUseCase artistUseCase) {
        return new PlayingQueuePresenterImpl(artistUseCase);
    }
}
