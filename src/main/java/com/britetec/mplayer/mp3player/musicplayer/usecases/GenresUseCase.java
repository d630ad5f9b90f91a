package com.britetec.mplayer.mp3player.musicplayer.usecases;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Genres tab: the genres that hold songs. The request carries the tab's title, which does not
 * change the list.
 */
public class GenresUseCase {
    private final DataSource dataSource;

    public GenresUseCase(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list is read when the Observable is subscribed to, on the subscribing thread.
     */
    public Observable<List<NamedEntity>> execute(final GenresRequest request) {
        return Observable.fromCallable(new Callable<List<NamedEntity>>() {
            @Override
            public List<NamedEntity> call() {
                return dataSource.getGenres();
            }
        });
    }

    public static class GenresRequest {
        final String pageTitle;

        public GenresRequest(String pageTitle) {
            this.pageTitle = pageTitle;
        }
    }
}
