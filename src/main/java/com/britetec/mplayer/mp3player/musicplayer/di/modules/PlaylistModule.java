/*
 * Builds the playing-queue chain by hand: a PlayingQueueUseCase over a DataSource, then a
 * PlayingQueuePresenterImpl over that use case. Each method creates a new object on every call,
 * and the module keeps no state.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.presenters.PlayingQueuePresenterImpl;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlayingQueueUseCase;

public class PlaylistModule {
    PlayingQueueUseCase provideArtistUseCase(DataSource dataSource) {
        return new PlayingQueueUseCase(dataSource);
    }

    PlayingQueueContract.PlayingQueuePresenter providePlayingQueuePresenter(PlayingQueueUseCase playingQueueUseCase) {
        return new PlayingQueuePresenterImpl(playingQueueUseCase);
    }
}
