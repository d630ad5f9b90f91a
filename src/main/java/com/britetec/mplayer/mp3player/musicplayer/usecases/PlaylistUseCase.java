package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Search screen: songs, albums and artists matching the query, each group after its header.
 */
public class PlaylistUseCase {
    private final DataSource dataSource;

    public PlaylistUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<Object>> execute(final PlaylistRequest request) {
        return Observable.fromCallable(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                return dataSource.search(request.query);
            }
        });
    }

    public static class PlaylistRequest {
        final String query;

        public PlaylistRequest(String query) {
            this.query = query;
        }
    }
}
