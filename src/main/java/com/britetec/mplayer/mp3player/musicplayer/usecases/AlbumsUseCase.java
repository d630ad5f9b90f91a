package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Albums tab: the albums, each as an Album (id, album, artist, artist id, number of songs,
 * year).
 */
public class AlbumsUseCase {
    private final DataSource dataSource;

    public AlbumsUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<Album>> execute(final AlbumsRequest request) {
        return Observable.fromCallable(new Callable<List<Album>>() {
            @Override
            public List<Album> call() {
                return dataSource.getAlbums(request.filter);
            }
        });
    }

    public static class AlbumsRequest {
        final String filter;

        public AlbumsRequest(String filter) {
            this.filter = filter;
        }
    }
}
