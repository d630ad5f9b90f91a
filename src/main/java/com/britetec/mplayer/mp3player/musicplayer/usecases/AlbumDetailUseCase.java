package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Album detail: the songs of one album.
 */
public class AlbumDetailUseCase {
    private final DataSource dataSource;

    public AlbumDetailUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<SongDetails>> execute(final AlbumDetailRequest request) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return dataSource.getAlbumSongs(request.albumId);
            }
        });
    }

    public static class AlbumDetailRequest {
        final long albumId;

        public AlbumDetailRequest(long albumId) {
            this.albumId = albumId;
        }
    }
}
