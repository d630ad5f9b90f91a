package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavouriteLoader;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.HistoryTable;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.PlaylistTable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes tracks and album art, and empties the automatic playlists.
 */
public class SongDeleter {

    public static void deleteTracks(Context context, long[] ids) {
        deleteTracks(context, ids, false);
    }

    /**
     * Removes the tracks' store rows and files, and drops them from the blacklist and the
     * favourites, then toasts how many were deleted. refreshScreens is for callers that update no
     * adapter themselves (the multi-select delete): the open song lists are told to reload.
     */
    public static void deleteTracks(Context context, long[] ids, boolean refreshScreens) {
        if (ids.length == 0) {
            return;
        }
        StringBuilder selection = new StringBuilder(MediaStore.Audio.Media._ID + " IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        selection.append(")");

        List<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, selection.toString(), args, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    if (cursor.getString(0) != null) {
                        paths.add(cursor.getString(0));
                    }
                }
            } finally {
                cursor.close();
            }
        }

        int deleted = context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                selection.toString(), args);
        for (String path : paths) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                AppLog.log("SongDeleter", "Could not delete " + path);
            }
        }

        for (long id : ids) {
            BlacklistStore.getInstance(context).removeSong(id);
        }
        FavouriteLoader.getInstance(context).removeFromFavorites(ids);

        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
        if (refreshScreens) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("tag_editor_refresh_event"));
        }
        Toast.makeText(context, MusicUtils.makeLabel(context, R.plurals.Nsongs, deleted) + " deleted",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Songs added up to now no longer count as last added.
     */
    public static void clearLastAdded(Context context) {
        AppSettings.getInstance(context).setLastAddedCutoff(System.currentTimeMillis());
    }

    public static void clearRecent(Context context) {
        HistoryTable.getInstance(context).clear();
    }

    public static void clearTopTracks(Context context) {
        PlaylistTable.getInstance(context).clear();
    }

    public static void clearFavourites(Context context) {
        FavouriteLoader.getInstance(context).clear();
    }

    /**
     * Removes the album's albumart row and drops the cached images of its art URI, so screens load
     * the art afresh.
     */
    public static void deleteAlbumArt(Context context, long albumId) {
        Uri uri = MusicUtils.getAlbumArtUri(albumId);
        context.getContentResolver().delete(uri, null, null);
        if (ImageLoader.getInstance().isInited()) {
            MemoryCacheUtils.removeFromCache(uri.toString(), ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(uri.toString(), ImageLoader.getInstance().getDiskCache());
        }
    }
}
