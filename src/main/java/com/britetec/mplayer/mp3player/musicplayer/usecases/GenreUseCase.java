package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Artists tab: the artists, each as a Playlist (id, name, number of albums, number of songs).
 */
public class GenreUseCase {
    private final DataSource dataSource;

    public GenreUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<Playlist>> execute(final GenreRequest request) {
        return Observable.fromCallable(new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call() {
                return dataSource.getArtists(request.filter);
            }
        });
    }

    public static class GenreRequest {
        final String filter;

        public GenreRequest(String filter) {
            this.filter = filter;
        }
    }
}
