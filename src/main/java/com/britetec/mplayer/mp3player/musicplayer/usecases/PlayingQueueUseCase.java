package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Now-playing queue: the songs of the play queue in queue order (the screen passes an empty
 * filter).
 */
public class PlayingQueueUseCase {
    private final DataSource dataSource;

    public PlayingQueueUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<SongDetails>> execute(final PlayingQueueRequest request) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return dataSource.getQueueSongs();
            }
        });
    }

    public static class PlayingQueueRequest {
        final String filter;

        public PlayingQueueRequest(String filter) {
            this.filter = filter;
        }
    }
}
