package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Artists tab: the artists, each as a Playlist (id, name, number of albums, number of songs).
 */
public class ArtistsUseCase {
    private final DataSource dataSource;

    public ArtistsUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<Playlist>> execute(final ArtistsRequest request) {
        return Observable.fromCallable(new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call() {
                return dataSource.getArtists(request.filter);
            }
        });
    }

    public static class ArtistsRequest {
        final String filter;

        public ArtistsRequest(String filter) {
            this.filter = filter;
        }
    }
}
