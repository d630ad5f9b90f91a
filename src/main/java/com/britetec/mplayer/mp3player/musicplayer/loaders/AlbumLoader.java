package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.model.Album;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads the header of the album screen. The album's songs come from the screen's presenter.
 */
public class AlbumLoader {

    /**
     * The album row as the album model: title = album name, data = artist, albumId = artist id,
     * trackNumber = number of songs, duration = first year. An album that is not found gives the
     * placeholder Album.
     */
    public static Observable<Album> getAlbum(final Context context, final long albumId) {
        return Observable.fromCallable(new Callable<Album>() {
            @Override
            public Album call() {
                String[] projection = {
                        MediaStore.Audio.Albums._ID,
                        MediaStore.Audio.Albums.ALBUM,
                        MediaStore.Audio.Albums.ARTIST,
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                        MediaStore.Audio.Albums.FIRST_YEAR
                };
                Album summary = new Album();
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Audio.Albums._ID + "=?", new String[]{String.valueOf(albumId)}, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            summary = new Album(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                                    cursor.getLong(3), cursor.getInt(4), cursor.getInt(5));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                return summary;
            }
        });
    }
}
