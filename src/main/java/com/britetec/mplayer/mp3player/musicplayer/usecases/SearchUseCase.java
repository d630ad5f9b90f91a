package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Search screen: songs, albums and artists matching the query, each group after its header.
 */
public class SearchUseCase {
    private final DataSource dataSource;

    public SearchUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<Object>> execute(final SearchRequest request) {
        return Observable.fromCallable(new Callable<List<Object>>() {
            @Override
            public List<Object> call() {
                return dataSource.search(request.query);
            }
        });
    }

    public static class SearchRequest {
        final String query;

        public SearchRequest(String query) {
            this.query = query;
        }
    }
}
