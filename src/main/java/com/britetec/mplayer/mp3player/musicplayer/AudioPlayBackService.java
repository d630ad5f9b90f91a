/*
 * Plays a queue of MediaStore song ids through one MediaPlayer and keeps a media session, a
 * foreground notification and app-wide broadcasts in step with it. Bound clients, media-button
 * callbacks and widget start intents all call the same ServiceStub methods, so every route changes
 * state the same way. The usual path is open or a queue move, then openCurrent (loadTrack,
 * prepare, META_CHANGED), then play (start, history, setPlaying). setPlaying moves the service in
 * or out of the foreground and sends PLAYSTATE_CHANGED. When a song ends, onTrackCompleted picks a
 * stop, a repeat or gotoNext. The queue, its position, the shuffle copy and the current song's
 * fields are shared by all these methods.
 */
package com.britetec.mplayer.mp3player.musicplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.HistoryTable;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.PlaylistTable;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Plays the queue (MediaStore song ids) through one MediaPlayer. Clients reach it through the local
 * binder of BeatsService (see PlaybackController); the widgets start it with the next, previous
 * and togglepause actions. Every change is announced with the broadcasts PlaybackActivity and the
 * widgets listen for.
 */
public class AudioPlayBackService extends Service {

    /**
     * Every action and broadcast name starts with this string, so NEXT_ACTION is this package name
     * followed by ".next"; receivers and widgets must use the same full strings.
     */
    private static final String PACKAGE = "com.britetec.mplayer.mp3player.musicplayer";
    public static final String NEXT_ACTION = PACKAGE + ".next";
    public static final String PREVIOUS_ACTION = PACKAGE + ".previous";
    public static final String TOGGLEPAUSE_ACTION = PACKAGE + ".togglepause";
    /**
     * Sent each time a song is opened or the queue is cleared, with the id, track, album, artist,
     * playing and album_id extras added in notifyChange.
     */
    public static final String META_CHANGED = PACKAGE + ".metachanged";
    /**
     * Follows each setPlaying call and clearQueue; its "playing" extra holds the new state.
     */
    public static final String PLAYSTATE_CHANGED = PACKAGE + ".playstatechanged";
    /**
     * Sent after queue edits, reordering, and shuffle or repeat changes, so listeners reread the
     * queue and modes.
     */
    public static final String REFRESH = PACKAGE + ".refresh";
    public static final String PLAYLIST_CHANGED = PACKAGE + ".playlistchanged";
    /**
     * Carries only the "trackname" extra, which is null when the media store had no row for the
     * song.
     */
    public static final String TRACK_ERROR = PACKAGE + ".trackerror";
    /**
     * Local broadcast that makes PlayingQueueFragment reload the queue.
     */
    public static final String QUEUE_REFRESH = "now_playing_queue_refresh_intent";

    /**
     * Any mode other than SHUFFLE_NONE counts as shuffled in the checks below.
     */
    public static final int SHUFFLE_NONE = 0;
    public static final int SHUFFLE_NORMAL = 1;
    /**
     * REPEAT_CURRENT is read only in onTrackCompleted, so next and prev still move through the
     * queue; REPEAT_ALL makes both wrap around.
     */
    public static final int REPEAT_NONE = 0;
    public static final int REPEAT_CURRENT = 1;
    public static final int REPEAT_ALL = 2;

    /**
     * Below this position previous goes to the song before; above it the song starts again.
     */
    private static final long PREVIOUS_RESTART_MILLIS = 2000;
    /**
     * One id, so each startForeground call replaces the same notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * The channel is created when buildNotification first runs on Android 8 or later.
     */
    private static final String CHANNEL_ID = "playback";

    /**
     * The last.fm client, set by AudioPlayBackServiceMembersInjector.
     */
    AppPreferences appPreferences;

    /**
     * Session callbacks, start intents and the completion handler all go through this one binder.
     */
    private final ServiceStub binder = new ServiceStub();
    /**
     * Reused for every shuffle so the orders differ from run to run.
     */
    private final Random random = new Random();
    /**
     * Set in onCreate on the main looper; it only runs the sleep timer.
     */
    private Handler handler;
    private MediaPlayer player;
    private MediaSessionCompat session;

    /**
     * The play order. While shuffle is on, unshuffledQueue keeps the order it had before.
     */
    private final ArrayList<Long> queue = new ArrayList<>();
    private final ArrayList<Long> unshuffledQueue = new ArrayList<>();
    /**
     * -1 means no queue song is current: after clearQueue, and after openFile for a file missing
     * from the media store.
     */
    private int queuePosition = -1;
    private int shuffleMode = SHUFFLE_NONE;
    private int repeatMode = REPEAT_NONE;

    /**
     * Fields of the current song, reset to -1 and null by clearTrack before each lookup, so a
     * failed lookup never leaves the previous song's details behind.
     */
    private long audioId = -1;
    private long albumId = -1;
    private String trackName;
    private String artistName;
    private String albumName;
    private String path;

    /**
     * prepared is true only between a successful prepare and the next reset or error; position,
     * duration and seek return 0 while it is false. playing is changed through setPlaying and
     * clearQueue, not read back from the MediaPlayer.
     */
    private boolean prepared;
    private boolean playing;
    /**
     * Set when a song is opened; the first start then records it in the history.
     */
    private boolean historyPending;
    /**
     * stopAtTrackEnd is armed by the sleep timer and consumed by onTrackCompleted.
     */
    private boolean lockScreenArt;
    private boolean sleepAfterTrack;
    private boolean stopAtTrackEnd;

    /**
     * When the timer fires with stop after track on and music playing, it only arms stopAtTrackEnd
     * so the song finishes; otherwise it pauses at once.
     */
    private final Runnable sleepRunnable = new Runnable() {
        @Override
        public void run() {
            if (sleepAfterTrack && playing) {
                stopAtTrackEnd = true;
            } else {
                binder.pause();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the app's own Application holds the object graph.
        if (getApplication() instanceof AppState) {
            ((AppState) getApplication()).getAppComponent().injectService(this);
        }
        // Only the sleep timer posts to this handler.
        handler = new Handler(Looper.getMainLooper());
        // Read once here; later changes arrive through setLockScreenAlbumArt.
        lockScreenArt = AppSettings.getInstance(this).isLockScreenArtEnabled();

        player = new MediaPlayer();
        // The partial wake lock keeps the CPU running while music plays with the screen off; it
        // needs the WAKE_LOCK permission.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onTrackCompleted();
            }
        });
        // The player is reset so later calls do not use it in its error state; returning true
        // marks the error handled, so the completion listener is not also called.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                player.reset();
                sendTrackError();
                setPlaying(false);
                return true;
            }
        });

        // Below Android 5 a session needs a media button receiver, which the app does not declare.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop session stays null, which is why updateSession and onDestroy check
            // it.
            createSession();
        }
    }

    /**
     * Media buttons and transport controls map to binder methods; prev(false) means previous
     * restarts the song once it is past two seconds.
     */
    private void createSession() {
        session = new MediaSessionCompat(this, "AudioPlayBackService");
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                binder.play();
            }

            @Override
            public void onPause() {
                binder.pause();
            }

            @Override
            public void onSkipToNext() {
                binder.next();
            }

            @Override
            public void onSkipToPrevious() {
                binder.prev(false);
            }

            @Override
            public void onSeekTo(long pos) {
                binder.seek(pos);
            }
        });
        // An inactive session receives no media buttons.
        session.setActive(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, so they all share one queue and player.
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // With nothing to play there is nothing to keep running for.
        if (!playing && queue.isEmpty()) {
            // Stopping is safe here only because nothing is queued or playing.
            stopSelf();
        }
        // Returning true makes a later bind go through onRebind rather than onBind.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents with no action or an unknown action do nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (NEXT_ACTION.equals(action)) {
                binder.next();
            } else if (PREVIOUS_ACTION.equals(action)) {
                binder.prev(false);
            } else if (TOGGLEPAUSE_ACTION.equals(action)) {
                // The toggle is decided by the service's own playing flag.
                if (playing) {
                    binder.pause();
                } else {
                    binder.play();
                }
            }
        }
        // If the process is killed, the system does not recreate the service until the next start
        // or bind.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clears a pending sleep timer so it cannot run against the released player.
        handler.removeCallbacksAndMessages(null);
        // true also removes the notification, which stopForeground(false) in setPlaying leaves
        // shown.
        stopForeground(true);
        if (session != null) {
            session.release();
        }
        // Released last, after the session, since updateSession reads positions from the player.
        player.release();
        super.onDestroy();
    }

    private void onTrackCompleted() {
        // A pending sleep stop wins over repeat, so it ends playback even in REPEAT_CURRENT;
        // seeking to 0 makes the next play start from the beginning.
        if (stopAtTrackEnd) {
            stopAtTrackEnd = false;
            player.seekTo(0);
            setPlaying(false);
        } else if (repeatMode == REPEAT_CURRENT) {
            player.seekTo(0);
            // Marked again so a repeated song is logged as another play in the history and play
            // count.
            historyPending = true;
            binder.play();
        } else if (queue.isEmpty()) {
            // A file opened on its own has ended.
            setPlaying(false);
        } else {
            gotoNext();
        }
    }

    /**
     * Moves to the next song and plays it. After the last one the queue starts over with repeat
     * all; otherwise it rewinds to the first song and stops.
     */
    private void gotoNext() {
        if (queue.isEmpty()) {
            return;
        }
        // Example: with three songs at position 2, REPEAT_ALL goes to 0 and plays; otherwise
        // position becomes 0 and the first song is opened but left paused.
        if (queuePosition + 1 < queue.size()) {
            queuePosition++;
        } else if (repeatMode == REPEAT_ALL) {
            queuePosition = 0;
        } else {
            queuePosition = 0;
            // The first song is opened so the UI shows it, then setPlaying(false) drops the
            // foreground and announces the pause.
            openCurrent();
            setPlaying(false);
            return;
        }
        // When opening fails, openCurrent has already sent the error and stopped, so play is
        // skipped.
        if (openCurrent()) {
            binder.play();
        }
    }

    /**
     * Reads the current song from the media store and prepares it. Announces the new song, and a
     * track error when it cannot be played.
     */
    private boolean openCurrent() {
        // Callers must keep queuePosition within the queue before calling this.
        loadTrack(queue.get(queuePosition));
        // path is null when the lookup found no row, so prepare fails without touching a data
        // source.
        boolean opened = prepare(path);
        // Sent even on failure so listeners see the new, possibly empty, song details.
        notifyChange(META_CHANGED);
        if (!opened) {
            sendTrackError();
            setPlaying(false);
        }
        return opened;
    }

    private boolean prepare(String dataSource) {
        // Cleared first so any failure below leaves prepared false; reset also drops the previous
        // source.
        prepared = false;
        player.reset();
        if (dataSource == null) {
            return false;
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(dataSource);
            // Synchronous prepare: it blocks until the file is ready or throws.
            player.prepare();
            prepared = true;
            // Only a fresh, successful prepare marks the song to be logged on its first start.
            historyPending = true;
        } catch (Exception e) {
            // IOException, IllegalArgumentException, IllegalStateException, SecurityException:
            // the song cannot be played.
        }
        return prepared;
    }

    private void loadTrack(long id) {
        clearTrack();
        audioId = id;
        // Looks the song up by _ID; the getString and getLong indices below follow the projection
        // order, so both must change together.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(id)}, null);
        if (cursor != null) {
            try {
                // With no row the fields stay as clearTrack left them, except audioId, which keeps
                // the requested id.
                if (cursor.moveToFirst()) {
                    trackName = cursor.getString(0);
                    artistName = cursor.getString(1);
                    albumName = cursor.getString(2);
                    albumId = cursor.getLong(3);
                    path = cursor.getString(4);
                }
            } finally {
                cursor.close();
            }
        }
    }

    private void clearTrack() {
        audioId = -1;
        albumId = -1;
        trackName = null;
        artistName = null;
        albumName = null;
        path = null;
    }

    /**
     * Foreground while playing so the system keeps the service alive; stopForeground(false) keeps
     * the notification shown while paused.
     */
    private void setPlaying(boolean nowPlaying) {
        playing = nowPlaying;
        if (playing) {
            startForeground(NOTIFICATION_ID, buildNotification());
        } else {
            stopForeground(false);
        }
        updateSession();
        notifyChange(PLAYSTATE_CHANGED);
    }

    /**
     * A global broadcast, sent apart from notifyChange, so it carries none of the song extras.
     */
    private void sendTrackError() {
        Intent intent = new Intent(TRACK_ERROR);
        intent.putExtra("trackname", trackName);
        sendBroadcast(intent);
    }

    /**
     * Sends the broadcast with the current song. metachanged and playstatechanged also go to each
     * manifest receiver of this app by name (the widgets), as implicit broadcasts no longer reach
     * manifest receivers from Android 8 on.
     */
    private void notifyChange(String what) {
        // Every broadcast carries the current song's details, even REFRESH.
        Intent intent = new Intent(what);
        intent.putExtra("id", audioId);
        intent.putExtra("track", trackName);
        intent.putExtra("album", albumName);
        intent.putExtra("artist", artistName);
        intent.putExtra("playing", playing);
        intent.putExtra("album_id", albumId);
        sendBroadcast(intent);

        if (META_CHANGED.equals(what) || PLAYSTATE_CHANGED.equals(what)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The query is limited to this app's package; each matching receiver gets a copy
                // addressed to it by component, and the implicit broadcast above still reaches
                // registered receivers.
                List<ResolveInfo> receivers = getPackageManager().queryBroadcastReceivers(
                        new Intent(what).setPackage(getPackageName()), 0);
                for (ResolveInfo receiver : receivers) {
                    sendBroadcast(new Intent(intent).setComponent(new ComponentName(
                            receiver.activityInfo.packageName, receiver.activityInfo.name)));
                }
            }
        }
        // A song change also updates the session and notification text; startForeground is only
        // called while playing so a paused service is not promoted again.
        if (META_CHANGED.equals(what)) {
            updateSession();
            if (playing) {
                startForeground(NOTIFICATION_ID, buildNotification());
            }
        }
    }

    /**
     * The queue's content or order changed.
     */
    private void notifyQueueChanged() {
        // REFRESH goes out app-wide, while QUEUE_REFRESH goes only through the local broadcast
        // manager.
        notifyChange(REFRESH);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QUEUE_REFRESH));
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created once; IMPORTANCE_LOW keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Playback",
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_ic_audiotrack_white_24dp)
                .setContentTitle(trackName)
                .setContentText(artistName)
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Tapping opens the app's launch activity with the navigate_nowplaying action;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent and FLAG_IMMUTABLE
        // stops others from filling in the intent.
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (open != null) {
            open.setAction("navigate_nowplaying");
            builder.setContentIntent(PendingIntent.getActivity(this, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    /**
     * What the lock screen and other media controllers show; the album art only with the
     * lock-screen art option on.
     */
    private void updateSession() {
        // Without a session (below Lollipop) there are no controllers to update.
        if (session == null) {
            return;
        }
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, trackName)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artistName)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumName)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, binder.duration());
        // The bitmap is decoded again on each call, which includes every seek and song change.
        if (lockScreenArt) {
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, loadAlbumArt());
        }
        session.setMetadata(metadata.build());
        // The position plus speed 1 lets controllers move their progress on their own between
        // updates.
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        binder.position(), 1f)
                .build());
    }

    private Bitmap loadAlbumArt() {
        // albumId is -1 when no song is loaded or the lookup failed.
        if (albumId < 0) {
            return null;
        }
        // The album art content URI with the album id appended; openInputStream throws when there
        // is no art, which the catch turns into null.
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // No art for this album.
            return null;
        }
    }

    /**
     * Puts the current song first and the rest of the queue in random order.
     */
    private void shuffleQueue() {
        // Example: queue a, b, c, d at position 2 removes c, shuffles a, b, d into say d, a, b,
        // and puts c back first, giving c, d, a, b at position 0.
        Long current = queue.remove(queuePosition);
        Collections.shuffle(queue, random);
        queue.add(0, current);
        queuePosition = 0;
    }

    /**
     * Boxes each id so the list can be added to the queues.
     */
    private static List<Long> toList(long[] list) {
        List<Long> ids = new ArrayList<>(list.length);
        for (long id : list) {
            ids.add(id);
        }
        return ids;
    }

    /**
     * The binder PlaybackController talks to; all playback operations live here.
     */
    private final class ServiceStub extends BeatsService.BeatsServiceStub {

        @Override
        public void openFile(String filePath) {
            // A single file replaces the whole queue and the unshuffled copy.
            queue.clear();
            unshuffledQueue.clear();
            queuePosition = -1;
            clearTrack();
            // Finds the media store id whose DATA path equals the file path.
            Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "=?",
                    new String[]{filePath}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        queue.add(cursor.getLong(0));
                        queuePosition = 0;
                    }
                } finally {
                    cursor.close();
                }
            }
            // The queue broadcast goes out before the song is opened.
            notifyQueueChanged();
            if (queuePosition == 0) {
                openCurrent();
            } else {
                // Not in the media store: the file plays on its own, named after the file.
                path = filePath;
                // With no media store row, audioId stays -1, so play later skips the history,
                // while prepared lets play start even with queuePosition at -1.
                trackName = new File(filePath).getName();
                boolean opened = prepare(filePath);
                notifyChange(META_CHANGED);
                if (!opened) {
                    sendTrackError();
                }
            }
            // The file is left paused; setPlaying is only called when needed to drop the
            // foreground and announce the change.
            if (playing) {
                setPlaying(false);
            }
        }

        @Override
        public void open(long[] list, int position) {
            // An empty or null list leaves the current queue untouched.
            if (list == null || list.length == 0) {
                return;
            }
            queue.clear();
            queue.addAll(toList(list));
            // An out-of-range position falls back to 0; for example position 7 in a list of five
            // starts at the first song.
            queuePosition = position >= 0 && position < list.length ? position : 0;
            unshuffledQueue.clear();
            // With shuffle on, the list as given goes to unshuffledQueue and the queue is shuffled
            // with the chosen song first.
            if (shuffleMode != SHUFFLE_NONE) {
                unshuffledQueue.addAll(queue);
                shuffleQueue();
            }
            notifyQueueChanged();
            if (openCurrent()) {
                play();
            }
        }

        @Override
        public void playNext(long[] list) {
            // On an empty queue this becomes open, which also starts playback.
            if (queue.isEmpty()) {
                open(list, 0);
                return;
            }
            // Example: queue a, b, c at position 0 with x, y gives a, x, y, b, c; with shuffle on
            // they also go right after the current song in unshuffledQueue, so turning shuffle off
            // keeps them next.
            queue.addAll(queuePosition + 1, toList(list));
            if (shuffleMode != SHUFFLE_NONE) {
                int current = unshuffledQueue.indexOf(queue.get(queuePosition));
                unshuffledQueue.addAll(current + 1, toList(list));
            }
            notifyQueueChanged();
        }

        @Override
        public void enqueue(long[] list) {
            if (queue.isEmpty()) {
                open(list, 0);
                return;
            }
            // Appended to the end of both orders.
            queue.addAll(toList(list));
            if (shuffleMode != SHUFFLE_NONE) {
                unshuffledQueue.addAll(toList(list));
            }
            notifyQueueChanged();
        }

        @Override
        public void play() {
            // An unprepared player is opened first; nothing plays when no queue song is current or
            // opening fails.
            if (!prepared && (queuePosition < 0 || !openCurrent())) {
                return;
            }
            player.start();
            // History is written once per opened song, on its first start, not on each resume
            // after pause.
            if (historyPending) {
                historyPending = false;
                // A file outside the media store has audioId -1 and is not logged.
                if (audioId >= 0) {
                    HistoryTable.getInstance(AudioPlayBackService.this).addSongId(audioId);
                    PlaylistTable.getInstance(AudioPlayBackService.this).increasePlayCount(audioId);
                }
            }
            setPlaying(true);
        }

        @Override
        public void pause() {
            // MediaPlayer.pause throws IllegalStateException when not prepared, so it is only
            // called while playing; setPlaying still runs to update the notification and
            // listeners.
            if (prepared && player.isPlaying()) {
                player.pause();
            }
            setPlaying(false);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void next() {
            gotoNext();
        }

        @Override
        public void prev(boolean forcePrevious) {
            if (queue.isEmpty()) {
                return;
            }
            // Example: at 2500 ms previous seeks to 0, at 1500 ms it goes back a song;
            // forcePrevious always goes back.
            if (!forcePrevious && position() > PREVIOUS_RESTART_MILLIS) {
                seek(0);
                return;
            }
            // At the first song without REPEAT_ALL the position stays 0, so the first song is
            // reopened from the start.
            if (queuePosition > 0) {
                queuePosition--;
            } else if (repeatMode == REPEAT_ALL) {
                queuePosition = queue.size() - 1;
            }
            // A successful prev always plays, even from pause.
            if (openCurrent()) {
                play();
            }
        }

        @Override
        public long seek(long position) {
            if (!prepared) {
                return 0;
            }
            // Example: with a duration of 180000 ms, 200000 becomes 180000 and -5 becomes 0; the
            // clamped value is returned.
            long to = Math.max(0, Math.min(position, duration()));
            player.seekTo((int) to);
            updateSession();
            return to;
        }

        @Override
        public long position() {
            return prepared ? player.getCurrentPosition() : 0;
        }

        @Override
        public long duration() {
            return prepared ? player.getDuration() : 0;
        }

        @Override
        public long[] getQueue() {
            // A copy, so callers cannot change the queue through it.
            long[] ids = new long[queue.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = queue.get(i);
            }
            return ids;
        }

        @Override
        public int getQueuePosition() {
            return queuePosition;
        }

        @Override
        public int getQueueSize() {
            return queue.size();
        }

        @Override
        public void setQueuePosition(int index) {
            // Out-of-range indexes are ignored.
            if (index < 0 || index >= queue.size()) {
                return;
            }
            queuePosition = index;
            if (openCurrent()) {
                play();
            }
        }

        @Override
        public void moveQueueItem(int from, int to) {
            // Invalid or equal positions leave the queue unchanged.
            if (from < 0 || from >= queue.size() || to < 0 || to >= queue.size() || from == to) {
                return;
            }
            // Example: queue a, b, c, d at position 2 (c); moving 0 to 3 gives b, c, d, a and
            // position drops to 1; moving 3 to 1 gives a, d, b, c and position rises to 3.
            queue.add(to, queue.remove(from));
            if (from == queuePosition) {
                queuePosition = to;
            } else if (from < queuePosition && to >= queuePosition) {
                queuePosition--;
            } else if (from > queuePosition && to <= queuePosition) {
                queuePosition++;
            }
            // Only REFRESH is sent here, and unshuffledQueue keeps its order.
            notifyChange(REFRESH);
        }

        @Override
        public void removeTrack(long id, int position) {
            // The id must match the song at position, so a stale position removes nothing.
            if (position < 0 || position >= queue.size() || queue.get(position) != id) {
                return;
            }
            queue.remove(position);
            // Long.valueOf selects remove(Object), which drops the first entry with this id rather
            // than an index.
            unshuffledQueue.remove(Long.valueOf(id));
            if (queue.isEmpty()) {
                clearQueue();
                return;
            }
            if (position < queuePosition) {
                queuePosition--;
            } else if (position == queuePosition) {
                // The song after the removed one takes its place, or the first after the last.
                boolean wasPlaying = playing;
                // Example: queue a, b, c at position 2, removing c leaves a, b, and position 2
                // wraps to 0.
                if (queuePosition >= queue.size()) {
                    queuePosition = 0;
                }
                // The replacement song plays only if the removed one was playing; otherwise it is
                // just opened.
                if (openCurrent() && wasPlaying) {
                    play();
                } else if (wasPlaying) {
                    setPlaying(false);
                }
            }
            notifyChange(REFRESH);
        }

        @Override
        public void clearQueue() {
            // Resets the player and every queue and song field, removes the notification and
            // announces the empty state with all three broadcasts.
            player.reset();
            prepared = false;
            queue.clear();
            unshuffledQueue.clear();
            queuePosition = -1;
            clearTrack();
            playing = false;
            stopForeground(true);
            updateSession();
            notifyChange(PLAYSTATE_CHANGED);
            notifyChange(META_CHANGED);
            notifyQueueChanged();
        }

        @Override
        public void setShuffleMode(int mode) {
            boolean wasOn = shuffleMode != SHUFFLE_NONE;
            shuffleMode = mode;
            // Only a switch between off and on reorders; the same mode or an empty queue just
            // stores the value and broadcasts.
            if (wasOn == (mode != SHUFFLE_NONE) || queue.isEmpty()) {
                notifyChange(REFRESH);
                return;
            }
            if (mode != SHUFFLE_NONE) {
                unshuffledQueue.clear();
                unshuffledQueue.addAll(queue);
                shuffleQueue();
            } else {
                // Restores the saved order; if the current song is not in it, indexOf gives -1 and
                // the position falls back to 0.
                Long current = queue.get(queuePosition);
                queue.clear();
                queue.addAll(unshuffledQueue);
                unshuffledQueue.clear();
                queuePosition = Math.max(0, queue.indexOf(current));
            }
            notifyQueueChanged();
        }

        @Override
        public int getShuffleMode() {
            return shuffleMode;
        }

        @Override
        public void setRepeatMode(int mode) {
            // Only stored; onTrackCompleted, gotoNext and prev read it when needed.
            repeatMode = mode;
            notifyChange(REFRESH);
        }

        @Override
        public int getRepeatMode() {
            return repeatMode;
        }

        @Override
        public long getAudioId() {
            return audioId;
        }

        @Override
        public long getAlbumId() {
            return albumId;
        }

        @Override
        public String getTrackName() {
            return trackName;
        }

        @Override
        public String getArtistName() {
            return artistName;
        }

        @Override
        public String getAlbumName() {
            return albumName;
        }

        @Override
        public void setSleepTimer(long delayMillis, boolean stopAfterTrack) {
            // Replaces any earlier timer and clears a stop already armed by it.
            handler.removeCallbacks(sleepRunnable);
            stopAtTrackEnd = false;
            sleepAfterTrack = stopAfterTrack;
            handler.postDelayed(sleepRunnable, delayMillis);
        }

        @Override
        public void cancelSleepTimer() {
            // Also clears an armed stop, so the current song plays on to the next one.
            handler.removeCallbacks(sleepRunnable);
            stopAtTrackEnd = false;
        }

        @Override
        public void setLockScreenAlbumArt(boolean enabled) {
            // Applied at once by rebuilding the session metadata.
            lockScreenArt = enabled;
            updateSession();
        }

        @Override
        public int getAudioSessionId() {
            // The audio session of the one MediaPlayer this service uses.
            return player.getAudioSessionId();
        }
    }
}
