package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Playlists tab: the user's playlists. The auto playlists have their own grid, so the request's
 * flag does not change the list.
 */
public class PlaylistsUseCase {
    private final DataSource dataSource;

    public PlaylistsUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<Playlist>> execute(final PlaylistsRequest request) {
        return Observable.fromCallable(new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call() {
                return dataSource.getPlaylists();
            }
        });
    }

    public static class PlaylistsRequest {
        final boolean autoPlaylistsVisible;

        public PlaylistsRequest(boolean autoPlaylistsVisible) {
            this.autoPlaylistsVisible = autoPlaylistsVisible;
        }
    }
}
