/*
 * Drives the real playback service through PlaybackController's static calls, with Robolectric's
 * paused main looper as the clock. setUp binds the service created here so that bindService
 * reaches it. After that, each test moves time forward with idle, and finishTrack jumps to just
 * past the end of the current 5-minute song. The tests cover the start announcement and history,
 * next and previous with the three repeat modes, shuffle, and the sleep timer.
 */
package com.britetec.mplayer.mp3player.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.HistoryTable;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayBackServiceTest {

    /**
     * This length goes both to the fake MediaPlayer and to the media store rows, so the player and
     * the library agree on when a song ends.
     */
    static final int SONG_MILLIS = 300_000;

    private Application app;
    private ServiceController<AudioPlayBackService> controller;
    private PlaybackController.ServiceToken token;
    private long[] ids;

    /** Four 5-minute songs in the media store stand-in; the service bound as PlaybackActivity binds it. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The history table is a shared instance, so it is emptied first. Otherwise the check of
        // recent songs would also see songs from earlier tests.
        HistoryTable.getInstance(app).clear();
        ids = addSongs(app, 4);
        // create() runs onCreate. The binder from onBind is then registered, so bindService
        // connects to this very instance.
        controller = Robolectric.buildService(AudioPlayBackService.class).create();
        IBinder binder = controller.get().onBind(new Intent(app, AudioPlayBackService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayBackService.class), binder);
        token = PlaybackController.bindToService(app, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // PlaybackController's calls go through this static proxy, and
                // onServiceDisconnected clears it.
                PlaybackController.service = BeatsService.BeatsServiceStub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                PlaybackController.service = null;
            }
        });
        // A zero idle runs the queued main-looper tasks, including the connection callback, before
        // any test starts.
        idle(Duration.ZERO);
    }

    @After
    public void tearDown() {
        // The service is unbound first; after that, destroy runs the service's onDestroy.
        PlaybackController.unbindFromService(token);
        controller.destroy();
    }

    /**
     * This is package-visible and static so that other tests can reuse it. Song i gets the path
     * /music/song{i}.mp3 and track number i + 1. Its MediaInfo has a preparation delay of 0, so
     * playback can begin without waiting. The ids come back in insertion order.
     */
    static long[] addSongs(Application app, int count) {
        MediaStoreFixture.register();
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            String path = "/music/song" + i + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
            ids[i] = MediaStoreFixture.insertSong(app, "Song " + i, "Artist", "Album", SONG_MILLIS, i + 1, path);
        }
        return ids;
    }

    /**
     * idleFor advances the looper clock and runs every task that falls due within the duration.
     */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * This idles for the rest of the song plus 10 ms. At position 1000 that is 299 010 ms, so the
     * completion task is sure to fire.
     */
    private static void finishTrack() {
        idle(Duration.ofMillis(SONG_MILLIS - PlaybackController.position() + 10));
    }

    @Test
    public void playAllStartsTheSongAndAnnouncesIt() {
        // The last argument selects shuffle, as the shuffle test shows with true.
        PlaybackController.playAll(app, ids, 0, -1, MusicUtils.ListSource.NA, false);
        idle(Duration.ofSeconds(1));

        assertTrue(PlaybackController.isPlaying());
        assertTrue(PlaybackController.position() > 0);
        assertEquals(ids[0], PlaybackController.getCurrentAudioId());
        Intent meta = null;
        // The last META_CHANGED broadcast is kept. If none was sent, meta stays null and the next
        // assert fails.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (AudioPlayBackService.META_CHANGED.equals(intent.getAction())) {
                meta = intent;
            }
        }
        assertEquals("Song 0", meta.getStringExtra("track"));
        // The history holds exactly the one song that started.
        assertEquals(Arrays.asList(ids[0]), HistoryTable.getInstance(app).getRecentSongIds(10));
    }

    @Test
    public void nextPreviousAndTrackEndFollowTheRepeatMode() {
        PlaybackController.playAll(app, ids, 0, -1, MusicUtils.ListSource.NA, false);
        PlaybackController.next();
        assertEquals(1, PlaybackController.getQueuePosition());
        // Here previous moves back a track because it is called right after next.
        PlaybackController.previous(app, false);
        assertEquals(0, PlaybackController.getQueuePosition());
        // After two seconds previous starts the song again.
        idle(Duration.ofSeconds(3));
        PlaybackController.previous(app, false);
        // This lets the restart run before the position is read.
        idle(Duration.ZERO);
        assertEquals(0, PlaybackController.getQueuePosition());
        assertEquals(0, PlaybackController.position());

        // Repeat off: the end of the last song rewinds to the first and stops.
        PlaybackController.playAt(3);
        // Starting from the last index (3) tests the wrap past the end of the queue.
        finishTrack();
        assertEquals(0, PlaybackController.getQueuePosition());
        assertFalse(PlaybackController.isPlaying());

        // Repeat all: it goes on with the first song.
        PlaybackController.cycleRepeat();
        // From off, cycleRepeat gives 2 (repeat all). The next cycle gives 1 (repeat current).
        assertEquals(2, PlaybackController.getRepeatMode());
        PlaybackController.playAt(3);
        finishTrack();
        assertEquals(0, PlaybackController.getQueuePosition());
        assertTrue(PlaybackController.isPlaying());

        // Repeat current: the song plays again, next still moves on.
        PlaybackController.cycleRepeat();
        assertEquals(1, PlaybackController.getRepeatMode());
        // The queue is still at index 0 from the previous block, and the same song starts again.
        finishTrack();
        assertEquals(0, PlaybackController.getQueuePosition());
        assertTrue(PlaybackController.isPlaying());
        // A manual next still advances while repeat current is on.
        PlaybackController.next();
        assertEquals(1, PlaybackController.getQueuePosition());
    }

    @Test
    public void shufflePlaysEverySongOnceAndOffRestoresTheOrder() {
        PlaybackController.playAll(app, ids, 0, -1, MusicUtils.ListSource.NA, true);
        assertEquals(1, PlaybackController.getShuffleMode());

        List<Long> played = new ArrayList<>();
        // Repeat is off, so the loop ends when the last song of the shuffled queue finishes.
        // Sorting the played ids and comparing them with ids works only if the inserted ids are in
        // ascending order.
        while (PlaybackController.isPlaying()) {
            played.add(PlaybackController.getCurrentAudioId());
            finishTrack();
        }
        long[] sorted = new long[played.size()];
        for (int i = 0; i < sorted.length; i++) {
            sorted[i] = played.get(i);
        }
        Arrays.sort(sorted);
        assertArrayEquals(ids, sorted);

        PlaybackController.cycleShuffle();
        // Turning shuffle off must give back the original queue order.
        assertArrayEquals(ids, PlaybackController.getQueue());
    }

    @Test
    public void sleepTimerStopsPlayback() {
        PlaybackController.playAll(app, ids, 0, -1, MusicUtils.ListSource.NA, false);
        // The second argument chooses between stopping as soon as the 60 s pass (false) and
        // waiting for the end of the song (true).
        PlaybackController.setSleepTimer(60_000, false);
        // At 59 s the music still plays; 2 s later, past the 60 s mark, it has stopped.
        idle(Duration.ofSeconds(59));
        assertTrue(PlaybackController.isPlaying());
        idle(Duration.ofSeconds(2));
        assertFalse(PlaybackController.isPlaying());

        // Stopping after the track: the song plays to its end, and the next one does not start.
        PlaybackController.play();
        PlaybackController.setSleepTimer(60_000, true);
        // At 61 s the timer has expired, but the 5-minute song has not ended, so playback goes on.
        idle(Duration.ofSeconds(61));
        assertTrue(PlaybackController.isPlaying());
        finishTrack();
        assertFalse(PlaybackController.isPlaying());
        // The queue stays at 0, which shows that the song after it never started.
        assertEquals(0, PlaybackController.getQueuePosition());
    }
}
