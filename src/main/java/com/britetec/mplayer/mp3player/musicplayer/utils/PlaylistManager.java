/*
 * Wraps MediaStore playlist work for the UI: checking that a name exists, renaming, removing a
 * member, exporting to a file under external storage, and running a playlist's popup-menu action.
 * The popup path loads the playlist's songs with an Rx observable on the io scheduler and hands
 * them, on the main thread, to a PlaylistPopupSubscriber that performs the chosen action. Rename
 * and member removal report the outcome with a toast. When at least one row changed, they also
 * send the local playlist_refresh_intent broadcast so registered receivers can reload.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.helpers.PlaylistFileWriter;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistSongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.io.File;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaylistManager {

    /**
     * Shortcut that passes false, so the subscriber builds its ids with MusicUtils.getIds.
     */
    public static void runPopupAction(Activity context, final long playlistId, final int actionId) {
        runPopupAction(context, playlistId, actionId, false);
    }

    /**
     * The emptyLastFm flag reaches the subscriber as useSongIds; when true it picks getSongIds.
     * The load runs off the UI thread, while the menu action runs on the main thread, where it can
     * show dialogs and start playback.
     */
    public static void runPopupAction(final Activity activity, final long playlistId,
                                      final int actionId, final boolean emptyLastFm) {

        PlaylistSongLoader.getSongsInPlaylist(activity, playlistId)
                .subscribeOn(Schedulers.io()) // perform on non-ui thread
                .observeOn(AndroidSchedulers.mainThread()) // observe on UI thread
                .subscribe(new PlaylistPopupSubscriber(emptyLastFm, actionId, activity));
    }

    /**
     * True when at least one external-storage playlist has exactly this name. The name is a bound
     * argument, so quotes in it need no escaping.
     */
    public static boolean playlistExists(Context context, String name) {
        return queryPlaylistExists(context, MediaStore.Audio.PlaylistsColumns.NAME + "=?", new String[]{name});
    }

    /**
     * Only the row count matters, so the projection is empty. A null cursor counts as not found,
     * and a non-null one is closed before returning.
     */
    private static boolean queryPlaylistExists(Context context, String where, String[] whereVal) {
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{}, where,
                whereVal, null
        );

        boolean exists = false;
        if (cursor != null) {
            exists = cursor.getCount() != 0;
            cursor.close();
        }

        return exists;
    }

    /**
     * The target directory is Playlists at the root of external storage. The returned File comes
     * from PlaylistFileWriter, and any IOException reaches the caller.
     */
    public static File exportPlaylist(Context context, Playlist playlist) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Playlists");
        return PlaylistFileWriter.write(context, dir, playlist);
    }

    /**
     * Updates the NAME column of the row whose _ID matches. Any exception is printed and
     * swallowed, so the caller learns the outcome only from the toast.
     */
    public static void renamePlaylist(Context context, String newName, long currentPlaylistId) {
        try {
            Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            String where = MediaStore.Audio.Playlists._ID + " =? ";
            String[] whereVal = {Long.toString(currentPlaylistId)};
            values.put(MediaStore.Audio.PlaylistsColumns.NAME, newName);
            int noOfRowAffected = context.getContentResolver().update(uri, values, where, whereVal);
            // This change notification goes out even when no row was updated.
            context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
            if (noOfRowAffected > 0) {
                // Only a successful update sends "playlist_refresh_intent" through LocalBroadcastManager.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("playlist_refresh_intent"));
                Toast.makeText(context, "Renamed to " + newName + " Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Oops! Something went wrong, " + newName +
                        " cannot be renamed now. Please try again later", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every member row of this playlist whose AUDIO_ID equals songId, so a song added
     * twice is removed entirely in one call and noOfRowAffected is 2. As in renamePlaylist,
     * exceptions are printed and not rethrown.
     */
    public static void removePlaylistMember(Context context, long playlistId, long songId) {
        try {
            Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            String where = MediaStore.Audio.Playlists.Members.AUDIO_ID + " = ? ";
            String[] whereVal = {Long.toString(songId)};
            int noOfRowAffected = context.getContentResolver().delete(uri, where, whereVal);
            if (noOfRowAffected > 0) {
                Toast.makeText(context, " Removed Successfully", Toast.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("playlist_refresh_intent"));
            } else {
                Toast.makeText(context, "Oops! Something went wrong. Please try again later", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
