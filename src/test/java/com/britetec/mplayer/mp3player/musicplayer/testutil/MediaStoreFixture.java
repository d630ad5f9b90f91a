package com.britetec.mplayer.mp3player.musicplayer.testutil;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import mediastore.MediaStoreProvider;

/** Registers the media store stand-in and fills it with songs for tests. */
public final class MediaStoreFixture {

    private MediaStoreFixture() {
    }

    /** Registers the stand-in provider for the authority "media" (once per test). */
    public static MediaStoreProvider register() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Inserts a music song through the content resolver and returns its id. */
    public static long insertSong(Context context, String title, String artist, String album,
                                  long duration, int track, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.TRACK, track);
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return ContentUris.parseId(uri);
    }
}
