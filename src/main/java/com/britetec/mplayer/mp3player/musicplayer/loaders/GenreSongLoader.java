package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

import java.util.List;

/**
 * Synchronous genre reader for the genre grid's menus; SongLoader.getSongsForGenre wraps it in an
 * Observable.
 */
public class GenreSongLoader {

    /**
     * The songs of one genre from its members table, in the song sort order, without blacklisted
     * songs and tracks shorter than the duration cutoff.
     */
    public static List<SongDetails> getSongsForGenre(Context context, long genreId) {
        return SongLoader.querySongs(context, MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
                MediaStore.Audio.Genres.Members.AUDIO_ID, SongLoader.BASE_SELECTION, null,
                AppSettings.getInstance(context).getSongSortOrder(), true);
    }
}
