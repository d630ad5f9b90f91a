/*
 * Builds the playlist list for the user from MediaStore and deletes user playlists. getPlaylists
 * can put the automatic lists first, then reads the playlists table in the platform's default sort
 * order. For each row it calls countSongs, which runs one more members query, so a call costs one
 * query plus one per playlist. deletePlaylist removes the row by id, then broadcasts and shows a
 * toast, so it must run on a thread that can show toasts. The class keeps no state.
 */
package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists and deletes the user playlists of MediaStore.Audio.Playlists.
 */
public class PlaylistLoader {

    /**
     * The user playlists by name, each with its number of songs. With withAuto the four automatic
     * lists come first (their song count is not read and stays 0).
     */
    public static List<Playlist> getPlaylists(Context context, boolean withAuto) {
        List<Playlist> playlists = new ArrayList<>();
        if (withAuto) {
            // The array fixes the order of the automatic entries at the top of the list.
            for (MusicUtils.DefaultPlaylistId auto : new MusicUtils.DefaultPlaylistId[]{
                    MusicUtils.DefaultPlaylistId.LastAdded, MusicUtils.DefaultPlaylistId.TopTracks,
                    MusicUtils.DefaultPlaylistId.RecentlyPlayed, MusicUtils.DefaultPlaylistId.Favourite}) {
                playlists.add(new Playlist(auto.id, context.getString(auto.nameRes), 0));
            }
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME},
                null, null, MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER);
        // A null cursor leaves only the automatic entries, or an empty list when withAuto is
        // false.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // Each row costs a separate members query through countSongs.
                    playlists.add(new Playlist(id, cursor.getString(1), countSongs(context, id)));
                }
            } finally {
                cursor.close();
            }
        }
        return playlists;
    }

    private static int countSongs(Context context, long playlistId) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null, null);
        // A missing cursor counts as an empty playlist rather than an error.
        if (cursor == null) {
            return 0;
        }
        try {
            // Every member row counts, repeats included, with no music or blacklist filter. The
            // count can therefore be larger than what PlaylistSongLoader returns.
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the playlist and, when a row went, tells the playlist screens to reload through the
     * local broadcast "playlist_refresh_intent".
     */
    public static void deletePlaylist(Context context, long playlistId, String name) {
        int deleted = context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Playlists._ID + "=?", new String[]{String.valueOf(playlistId)});
        // Zero deleted rows means no playlist matched the id; name is used only in the messages.
        if (deleted > 0) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("playlist_refresh_intent"));
            Toast.makeText(context, "Deleted " + name + " Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Oops! Something went wrong, " + name +
                    " cannot be deleted now. Please try again later", Toast.LENGTH_LONG).show();
        }
    }
}
