package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.dialog.TrackDetailsDialog;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helpers over the media store, formatting and the share / store / mail intents.
 */
public class MusicUtils {

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * Where a queue came from.
     */
    public enum ListSource {
        NA, Album, Artist, Folder, Genre, Playlist
    }

    /**
     * The automatic playlists. The ids are negative so they never clash with MediaStore playlist
     * ids, and match the section listeners and DefaultPlaylistAdapter's icons.
     */
    public enum DefaultPlaylistId {
        LastAdded(-1, R.string.playlist_last_added),
        RecentlyPlayed(-2, R.string.playlist_recently_played),
        TopTracks(-3, R.string.playlist_top_tracks),
        Favourite(-4, R.string.favourite);

        public final long id;
        public final int nameRes;

        DefaultPlaylistId(long id, int nameRes) {
            this.id = id;
            this.nameRes = nameRes;
        }
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }

    /**
     * Ids in the list's order.
     */
    public static long[] getSongIds(List<SongDetails> songs) {
        long[] ids = new long[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            ids[i] = songs.get(i).id;
        }
        return ids;
    }

    /**
     * Same as getSongIds; PlaylistPopupSubscriber and PlaylistManager's comments name both.
     */
    public static long[] getIds(List<SongDetails> songs) {
        return getSongIds(songs);
    }

    /**
     * Each album once, in the order its first song appears.
     */
    public static long[] getAlbumIds(List<SongDetails> songs) {
        Set<Long> albumIds = new LinkedHashSet<>();
        for (SongDetails song : songs) {
            albumIds.add(song.albumId);
        }
        long[] ids = new long[albumIds.size()];
        int i = 0;
        for (Long albumId : albumIds) {
            ids[i++] = albumId;
        }
        return ids;
    }

    /**
     * "m:ss" below an hour, "h:mm:ss" from an hour on; 3600 gives "1:00:00".
     */
    public static String makeTimeString(Context context, long seconds) {
        String sign = seconds < 0 ? "-" : "";
        seconds = Math.abs(seconds);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%s%d:%02d:%02d", sign, hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%s%d:%02d", sign, minutes, secs);
    }

    /**
     * The quantity string, e.g. "3 songs" for R.plurals.Nsongs and 3.
     */
    public static String makeLabel(Context context, int pluralsRes, int count) {
        return context.getResources().getQuantityString(pluralsRes, count, count);
    }

    /**
     * The ACTION that PlaylistDetailFragment.navigateToAction loads for a playlist id.
     */
    public static String getPlaylistKey(int playlistId) {
        if (playlistId == DefaultPlaylistId.LastAdded.id) {
            return "navigate_playlist_lastadded";
        } else if (playlistId == DefaultPlaylistId.RecentlyPlayed.id) {
            return "navigate_playlist_recent";
        } else if (playlistId == DefaultPlaylistId.TopTracks.id) {
            return "navigate_playlist_toptracks";
        } else if (playlistId == DefaultPlaylistId.Favourite.id) {
            return "favourite_playlist";
        }
        return "navigate_playlist";
    }

    /**
     * The file path (MediaStore DATA) of a track, or null when the track is not in the store.
     */
    public static String getTrackPath(Context context, long trackId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media._ID + "=?",
                new String[]{String.valueOf(trackId)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the album's albumart row with one pointing at path; null only removes it.
     */
    public static void setAlbumArtPath(Context context, long albumId, String path) {
        SongDeleter.deleteAlbumArt(context, albumId);
        if (path != null) {
            ContentValues values = new ContentValues();
            values.put("album_id", albumId);
            values.put(MediaStore.MediaColumns.DATA, path);
            context.getContentResolver().insert(ALBUM_ART_URI, values);
        }
    }

    /**
     * Readies the screen for a tag write: the keyboard of the field being edited is hidden, so it
     * does not stay over the progress dialog.
     */
    public static void prepareTagEdit(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }

    public static void shareTrack(Context context, long songId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_track)));
    }

    /**
     * Needs the WRITE_SETTINGS grant from Android 6 on; without it the system screen that grants
     * it is opened instead.
     */
    public static void setRingtone(Context context, SongDetails song) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            return;
        }
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, 1);
        context.getContentResolver().update(uri, values, null, null);
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(context, song.title + " set as ringtone", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the track from the store and shows its details; a track no longer in the store shows
     * nothing.
     */
    public static void showSongDetail(Context context, long songId, AppCompatActivity activity) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(songId)}, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                TrackDetailsDialog.newInstance(cursor.getString(0),
                        Formatter.formatFileSize(context, cursor.getLong(1)),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        makeTimeString(context, cursor.getLong(5) / 1000))
                        .show(activity.getSupportFragmentManager(), "TRACK_DETAILS");
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Shows the system volume panel for the music stream without changing the volume.
     */
    public static void showVolumeControl(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * The store app's page for this app, or the web page when no store app is installed.
     */
    public static void openPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * Opens a mail app with a feedback subject and the app and device versions in the body.
     */
    public static void sendFeedback(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logException(e);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\nApp version: " + version + "\nDevice: " + Build.MANUFACTURER + " "
                + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void shuffleAll(Activity activity) {
        PlaybackController.shuffleAll(activity);
    }

    /**
     * The system equalizer panel for the service's audio session.
     */
    public static Intent getEqualizerIntent() {
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, PlaybackController.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, AppState.getInstance().getPackageName());
        intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
        return intent;
    }
}
