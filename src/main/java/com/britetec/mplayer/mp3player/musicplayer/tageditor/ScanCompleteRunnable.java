package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

/**
 * Runs on the UI thread once the rescan of a saved file is over: the song's store row takes the
 * tags now in the file, the editor leaves edit mode, and the screens that list songs are told to
 * reload.
 */
class ScanCompleteRunnable implements Runnable {

    final TagEditorActivity.MediaScanHandler handler;

    ScanCompleteRunnable(TagEditorActivity.MediaScanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        TagEditorActivity activity = handler.activityRef.get();
        if (activity == null) {
            return;
        }
        updateStoreRow(activity, handler.filePath);
        activity.exitEditMode();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("tag_editor_refresh_event"));
    }

    /**
     * Writes the file's title, artist, album, year and track into its store row, as the system
     * scanner does; where the scanner already did, the values are the same. A blank title keeps
     * the old one, and blank artist or album become unknown in the store.
     */
    private static void updateStoreRow(Context context, String path) {
        if (path == null) {
            return;
        }
        ContentValues values = new ContentValues();
        String title = TagReader.getTitle(path);
        if (!TextUtils.isEmpty(title)) {
            values.put(MediaStore.Audio.Media.TITLE, title);
        }
        values.put(MediaStore.Audio.Media.ARTIST, TagReader.getArtist(path));
        values.put(MediaStore.Audio.Media.ALBUM, TagReader.getAlbum(path));
        values.put(MediaStore.Audio.Media.YEAR, leadingNumber(TagReader.getYear(path)));
        values.put(MediaStore.Audio.Media.TRACK, leadingNumber(TagReader.getTrackNumber(path)));
        try {
            context.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Audio.Media.DATA + "=?", new String[]{path});
        } catch (SecurityException e) {
            // Newer systems let only the scanner write rows of files the app does not own.
            AppLog.log("TAG_EDITOR", "Store row not updated " + e.toString());
        }
    }

    /**
     * The number a year ("2001-05-02") or track ("3/12") starts with; null when it has none.
     */
    private static Integer leadingNumber(String value) {
        int end = 0;
        while (end < value.length() && end < 9 && Character.isDigit(value.charAt(end))) {
            end++;
        }
        return end == 0 ? null : Integer.valueOf(value.substring(0, end));
    }
}
