/*
 * File helpers for a hidden album-art folder under the public Pictures directory and for wiping
 * the app cache. getAlbumArtDirectory makes the folder and a .nomedia marker on each call, and
 * createTimestampedFile names files inside it. clearCache walks the cache directory through
 * deleteRecursively.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static final String TAG = FileUtils.class.getSimpleName();

    public static File createTimestampedFile(String prefix) {
        // The file is only named, not created; two calls with the same prefix in the same
        // millisecond return the same path.
        return new File(FileUtils.getAlbumArtDirectory(), prefix + System.currentTimeMillis());
    }


    public static File getAlbumArtDirectory() {

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/.albumart/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            // createNewFile returns false when the marker already exists, so repeat calls are
            // harmless; .nomedia keeps the media scanner from indexing these images.
            new File(dir, ".nomedia").createNewFile();
        } catch (IOException e) {
            AppLog.log(TAG, "error while creating .nomedia file");
        }

        return dir;
    }

    public static boolean clearCache(Context context) {
        boolean result = false;
        try {
            result = deleteRecursively(context.getCacheDir());
        } catch (Exception e) {
            AppLog.log(e);
        }

        return result;
    }

    public static boolean deleteRecursively(File file) {
        boolean result = false;
        // Children are deleted depth first, and the first failure stops the walk with false; a
        // null path, or one that is neither a file nor a directory, also gives false.
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            result = file.delete();
        }

        return result;
    }


}
