package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads the "Last added" automatic list.
 */
public class LastAddedLoader {

    /**
     * Songs added within this period count as last added.
     */
    static final long LAST_ADDED_PERIOD_MILLIS = 4L * 7 * 24 * 60 * 60 * 1000;

    /**
     * Songs added in the last four weeks and after the time the list was last cleared
     * (AppSettings.getLastAddedCutoff), newest first, without blacklisted songs and tracks shorter
     * than the duration cutoff.
     */
    public static Observable<List<SongDetails>> getLastAddedSongs(final Context context) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                long cutoffMillis = Math.max(System.currentTimeMillis() - LAST_ADDED_PERIOD_MILLIS,
                        AppSettings.getInstance(context).getLastAddedCutoff());
                // DATE_ADDED is stored in seconds.
                return SongLoader.querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media._ID,
                        SongLoader.BASE_SELECTION + " AND " + MediaStore.Audio.Media.DATE_ADDED + " > ?",
                        new String[]{String.valueOf(cutoffMillis / 1000)},
                        MediaStore.Audio.Media.DATE_ADDED + " DESC", true);
            }
        });
    }
}
