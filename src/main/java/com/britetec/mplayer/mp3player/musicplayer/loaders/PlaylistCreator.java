package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Turns the play queue into songs, for saving it as a playlist.
 */
public class PlaylistCreator {

    /**
     * The queue's songs in queue order, read when subscribed to.
     */
    public static Observable<List<SongDetails>> createQueuePlaylist(final Context context) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                List<Long> ids = new ArrayList<>();
                for (long id : PlaybackController.getQueue()) {
                    ids.add(id);
                }
                return SongLoader.getSongsForIds(context, ids);
            }
        });
    }
}
