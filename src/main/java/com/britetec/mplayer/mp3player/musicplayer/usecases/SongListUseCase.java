package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Songs tab: all songs, or those whose title contains the filter.
 */
public class SongListUseCase {
    private final DataSource dataSource;

    public SongListUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<SongDetails>> execute(final SongListRequest request) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return dataSource.getSongs(request.filter);
            }
        });
    }

    public static class SongListRequest {
        final String filter;

        public SongListRequest(String filter) {
            this.filter = filter;
        }
    }
}
