/*
 * Wraps a BeatsService in static helpers. bindToService starts and binds AudioPlayBackService for
 * a caller and records each connection in a weak map; unbindFromService removes that entry and
 * clears service once no connection remains. The playback, queue, mode and sleep-timer helpers
 * read service first and forward the call to it, so they do nothing until service has been
 * assigned. The playlist helpers need no connection: they write the media store through a
 * ContentResolver and announce each change by broadcast.
 */
package com.britetec.mplayer.mp3player.musicplayer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Static access to AudioPlayBackService for the screens. service is set while a PlaybackActivity
 * is bound; until then every call does nothing and the getters answer "nothing playing".
 */
public class PlaybackController {

    /**
     * This class never assigns a non-null value here; unbindFromService resets it to null once
     * connectionMap empties.
     */
    public static BeatsService service = null;

    /**
     * Weak keys let an entry vanish once its token's wrapper is no longer reachable; unbind looks
     * the entry up by that same wrapper.
     */
    private static final WeakHashMap<Context, ServiceConnection> connectionMap = new WeakHashMap<>();
    /**
     * One shared generator picks the random start song of a forced shuffle.
     */
    private static final Random random = new Random();

    /**
     * Starts the service, so it outlives the binding, and binds callback to it.
     * Returns null when the service cannot be bound.
     */
    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        // A new wrapper object per call is both the map key and the token's handle, so unbinding
        // later uses the very object that was bound.
        ContextWrapper contextWrapper = new ContextWrapper(context);
        Intent intent = new Intent(contextWrapper, AudioPlayBackService.class);
        // Starting the service before binding keeps it running after its clients unbind, since a
        // started service is not destroyed when its last binding goes.
        contextWrapper.startService(intent);
        // Only a successful bind is recorded. On failure the service stays started and the caller
        // gets null, which unbindFromService accepts and ignores.
        if (contextWrapper.bindService(intent, callback, Context.BIND_AUTO_CREATE)) {
            connectionMap.put(contextWrapper, callback);
            return new ServiceToken(contextWrapper);
        }
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        // Removing before unbinding means a second unbind with the same token finds no entry and
        // returns without calling unbindService again.
        ServiceConnection connection = connectionMap.remove(token.wrappedContext);
        if (connection == null) {
            return;
        }
        token.wrappedContext.unbindService(connection);
        // With two bound contexts, unbinding one leaves service in place; only the last removal
        // clears it.
        if (connectionMap.isEmpty()) {
            service = null;
        }
    }

    /**
     * Replaces the queue with list and plays the song at position. forceShuffle turns shuffle on
     * and starts at a random song.
     */
    public static void playAll(Context context, long[] list, int position, long sourceId,
                               MusicUtils.ListSource sourceType, boolean forceShuffle) {
        // A null or empty list returns before anything is sent, leaving the service's queue
        // untouched.
        if (service == null || list == null || list.length == 0) {
            return;
        }
        // The passed position is discarded: with five songs, nextInt(5) picks one of 0 to 4.
        // Shuffle is switched on before the queue is opened.
        if (forceShuffle) {
            service.setShuffleMode(AudioPlayBackService.SHUFFLE_NORMAL);
            position = random.nextInt(list.length);
        }
        service.open(list, position);
    }

    /**
     * Unlike playAll, the ids go right after the current song instead of replacing the queue; null
     * and empty lists are dropped.
     */
    public static void playNext(Context context, long[] list, long sourceId, MusicUtils.ListSource sourceType) {
        if (service != null && list != null && list.length > 0) {
            service.playNext(list);
        }
    }

    /**
     * Appends at the queue's end under the same null and empty guard as playNext.
     */
    public static void addToQueue(Context context, long[] list, long sourceId, MusicUtils.ListSource sourceType) {
        if (service != null && list != null && list.length > 0) {
            service.enqueue(list);
        }
    }

    /**
     * Shuffles every song of the library (blacklisted and too short songs left out).
     */
    public static void shuffleAll(Context context) {
        // With no connection the media store is not queried at all.
        if (service == null) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        // Selects the ids of rows flagged as music that have a non-empty title.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''",
                null, null);
        // A null cursor leaves ids empty. The finally block closes the cursor even if reading a
        // row throws.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        // The ids pass through SongLoader and back through MusicUtils before playing. Start
        // position 0 is overridden, because forceShuffle makes playAll pick a random song.
        playAll(context, MusicUtils.getSongIds(SongLoader.getSongsForIds(context, ids)), 0, -1,
                MusicUtils.ListSource.NA, true);
    }

    /**
     * Stops playback and empties the queue, so that a file opened next plays on its own.
     */
    public static void initialize() {
        if (service != null) {
            service.clearQueue();
        }
    }

    /**
     * Loads the file at path (from the media store when it is there); play() starts it.
     */
    public static void playFile(String path) {
        // A null path is dropped here instead of being passed to openFile.
        if (service != null && path != null) {
            service.openFile(path);
        }
    }

    public static void play() {
        if (service != null) {
            service.play();
        }
    }

    public static void playOrPause() {
        if (service != null) {
            // The state is read and then acted on in two separate calls, so the toggle follows
            // what isPlaying reports at that moment.
            if (service.isPlaying()) {
                service.pause();
            } else {
                service.play();
            }
        }
    }

    public static void next() {
        if (service != null) {
            service.next();
        }
    }

    /**
     * Goes to the previous song; without force a song played for more than two seconds starts
     * again instead.
     */
    public static void previous(Context context, boolean force) {
        // force is passed on unchanged as prev's forcePrevious flag.
        if (service != null) {
            service.prev(force);
        }
    }

    public static void playAt(int queuePosition) {
        if (service != null) {
            service.setQueuePosition(queuePosition);
        }
    }

    public static void seek(long position) {
        if (service != null) {
            service.seek(position);
        }
    }

    /**
     * Position and duration both answer 0 while unbound, so a progress ratio built from them must
     * guard against dividing by zero.
     */
    public static long position() {
        return service != null ? service.position() : 0;
    }

    public static long duration() {
        return service != null ? service.duration() : 0;
    }

    /**
     * Short-circuits to false without calling the service while unbound.
     */
    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    /**
     * Off, then on.
     */
    public static void cycleShuffle() {
        if (service != null) {
            // Any mode other than SHUFFLE_NONE turns shuffle off; only SHUFFLE_NONE switches it to
            // SHUFFLE_NORMAL.
            service.setShuffleMode(service.getShuffleMode() == AudioPlayBackService.SHUFFLE_NONE
                    ? AudioPlayBackService.SHUFFLE_NORMAL : AudioPlayBackService.SHUFFLE_NONE);
        }
    }

    /**
     * Off, then all, then the current song, then off again.
     */
    public static void cycleRepeat() {
        if (service != null) {
            // The default branch also takes REPEAT_CURRENT and any unexpected value, so an unknown
            // mode resets to REPEAT_NONE.
            switch (service.getRepeatMode()) {
                case AudioPlayBackService.REPEAT_NONE:
                    service.setRepeatMode(AudioPlayBackService.REPEAT_ALL);
                    break;
                case AudioPlayBackService.REPEAT_ALL:
                    service.setRepeatMode(AudioPlayBackService.REPEAT_CURRENT);
                    break;
                default:
                    service.setRepeatMode(AudioPlayBackService.REPEAT_NONE);
                    break;
            }
        }
    }

    /**
     * The unbound fallbacks from here on describe an idle player: no shuffle, no repeat, null
     * names, -1 ids and an empty queue.
     */
    public static int getShuffleMode() {
        return service != null ? service.getShuffleMode() : AudioPlayBackService.SHUFFLE_NONE;
    }

    public static int getRepeatMode() {
        return service != null ? service.getRepeatMode() : AudioPlayBackService.REPEAT_NONE;
    }

    public static String getTrackName() {
        return service != null ? service.getTrackName() : null;
    }

    public static String getArtistName() {
        return service != null ? service.getArtistName() : null;
    }

    public static String getAlbumName() {
        return service != null ? service.getAlbumName() : null;
    }

    public static long getAlbumId() {
        return service != null ? service.getAlbumId() : -1;
    }

    public static long getCurrentAudioId() {
        return service != null ? service.getAudioId() : -1;
    }

    public static long[] getQueue() {
        // A new empty array is returned each time, so callers can iterate without a null check.
        return service != null ? service.getQueue() : new long[0];
    }

    public static int getQueuePosition() {
        // -1 rather than 0, so while unbound the queue position matches no row of a list.
        return service != null ? service.getQueuePosition() : -1;
    }

    public static int getQueueSize() {
        return service != null ? service.getQueueSize() : 0;
    }

    /**
     * The indices are passed on unchecked; their range is left to the service.
     */
    public static void moveQueueItem(int from, int to) {
        if (service != null) {
            service.moveQueueItem(from, to);
        }
    }

    /**
     * Both id and position are sent, so the service can check the entry at position against id.
     */
    public static void removeQueueItem(long id, int position) {
        if (service != null) {
            service.removeTrack(id, position);
        }
    }

    public static void clearQueue() {
        if (service != null) {
            service.clearQueue();
        }
    }

    /**
     * Stops playback delayMillis from now; with stopAfterTrack the song then playing ends first.
     */
    public static void setSleepTimer(long delayMillis, boolean stopAfterTrack) {
        if (service != null) {
            service.setSleepTimer(delayMillis, stopAfterTrack);
        }
    }

    public static void cancelSleepTimer() {
        if (service != null) {
            service.cancelSleepTimer();
        }
    }

    /**
     * Whether the lock screen shows the album art.
     */
    public static void setLockScreenAlbumArt(boolean showLockScreenArt) {
        if (service != null) {
            service.setLockScreenAlbumArt(showLockScreenArt);
        }
    }

    /**
     * 0 while the service is not bound.
     */
    public static int getAudioSessionId() {
        return service != null ? service.getAudioSessionId() : 0;
    }

    /**
     * Creates a media store playlist and returns its id, or -1 when it could not be created.
     */
    public static long createPlaylist(Context context, String name) {
        // A capacity of 1 fits the single NAME column.
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, name);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        // A null insert result means no row was made, so nothing is broadcast and -1 is returned.
        if (uri == null) {
            return -1;
        }
        // The change broadcast goes out before the id is read from the end of the new row's uri,
        // e.g. a uri ending in /12 gives 12.
        context.sendBroadcast(new Intent(AudioPlayBackService.PLAYLIST_CHANGED));
        return ContentUris.parseId(uri);
    }

    /**
     * Appends the songs to the end of the playlist and tells how many were added.
     */
    public static void addToPlaylist(Context context, long[] ids, long playlistId) {
        // ids must be non-null, since its length sizes the insert batch.
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        // base ends one past the highest existing PLAY_ORDER, e.g. orders 0, 1 and 5 give 6. It
        // stays 0 for an empty playlist or a null cursor, so new songs follow every current
        // member.
        int base = 0;
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    base = Math.max(base, cursor.getInt(0) + 1);
                }
            } finally {
                cursor.close();
            }
        }
        // Each id gets order base + i, keeping the input order: with base 6, three ids get 6, 7
        // and 8.
        ContentValues[] values = new ContentValues[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = new ContentValues(2);
            values[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, ids[i]);
            values[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + i);
        }
        // The toast reports bulkInsert's own count, which can be below ids.length. An empty ids
        // array still toasts and broadcasts.
        int added = resolver.bulkInsert(uri, values);
        Toast.makeText(context, context.getResources().getQuantityString(R.plurals.Nsongs, added, added)
                + " added to playlist", Toast.LENGTH_SHORT).show();
        // Two notices follow: PLAYLIST_CHANGED as an ordinary broadcast, then
        // playlist_refresh_intent through the in-app LocalBroadcastManager.
        context.sendBroadcast(new Intent(AudioPlayBackService.PLAYLIST_CHANGED));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("playlist_refresh_intent"));
    }

    /**
     * What bindToService hands out; unbindFromService takes it back.
     */
    public static final class ServiceToken {
        /**
         * Holds the exact wrapper bound in bindToService, which is the key unbindFromService
         * removes from connectionMap.
         */
        final ContextWrapper wrappedContext;

        ServiceToken(ContextWrapper context) {
            wrappedContext = context;
        }
    }
}
