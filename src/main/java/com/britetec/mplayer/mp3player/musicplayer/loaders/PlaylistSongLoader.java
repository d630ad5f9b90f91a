package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads the songs of a user playlist (MediaStore.Audio.Playlists).
 */
public class PlaylistSongLoader {

    /**
     * The playlist's songs in play order, without blacklisted songs and tracks shorter than the
     * duration cutoff.
     */
    public static Observable<List<SongDetails>> getSongsInPlaylist(final Context context, final long playlistId) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return SongLoader.querySongs(context, MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                        MediaStore.Audio.Playlists.Members.AUDIO_ID, SongLoader.BASE_SELECTION, null,
                        MediaStore.Audio.Playlists.Members.DEFAULT_SORT_ORDER, true);
            }
        });
    }
}
