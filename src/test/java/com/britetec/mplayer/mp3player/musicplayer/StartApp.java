package com.britetec.mplayer.mp3player.musicplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start the app"): starts the app in Robolectric as Android would
 * and prints what the main screen shows. The manifest's Application runs, the media-store
 * stand-in holds the audio files of the folder given as -Dmusic.dir (title, artist, album and
 * duration read from their tags), MediaPlayer knows their lengths, and MainActivity opens through
 * the launcher intent. Not a test of the suite (the name matches no test pattern); its static
 * helpers also serve the tests that go through the real app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Held so the level set below stays (java.util.logging keeps loggers weakly). */
    private static final Logger TAG_LOG = Logger.getLogger("org.jaudiotagger");

    /** The sign-up and version server stand-in, reporting the app's own version. */
    private static BackendServer backend;

    @Test
    public void start() throws Exception {
        TAG_LOG.setLevel(Level.WARNING);
        String dir = System.getProperty("music.dir");
        if (dir == null || !new File(dir).isDirectory()) {
            throw new IllegalArgumentException("Give a folder of audio files: -Dmusic.dir=/path/to/folder");
        }
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        File[] files = new File(dir).listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                addAudioFile(app, file);
            }
        }
        Activity activity = launch(app);
        settle(3000);
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }

    /**
     * Puts one audio file into the media store stand-in and gives MediaPlayer its length; a file
     * jaudiotagger cannot read is skipped.
     */
    private static void addAudioFile(Application app, File file) {
        try {
            AudioFile audio = AudioFileIO.read(file);
            Tag tag = audio.getTag();
            String title = tag != null ? tag.getFirst(FieldKey.TITLE) : "";
            long duration = audio.getAudioHeader().getTrackLength() * 1000L;
            addSong(app, title.isEmpty() ? file.getName() : title,
                    tag != null ? tag.getFirst(FieldKey.ARTIST) : "", tag != null ? tag.getFirst(FieldKey.ALBUM) : "",
                    duration, file.getAbsolutePath());
        } catch (Exception e) {
            System.err.println("skipped " + file + ": " + e);
        }
    }

    /**
     * Inserts a song into the media store stand-in and makes its path playable by MediaPlayer.
     */
    public static long addSong(Application app, String title, String artist, String album, long duration, String path) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) duration, 0));
        return MediaStoreFixture.insertSong(app, title, artist, album, duration, 1, path);
    }

    /**
     * What Android does before and at the launch: storage access granted, the playback service
     * ready for binding, the sign-up server (stand-in on 127.0.0.1) reachable; then the activity
     * of the launcher intent is created, started and shown.
     */
    public static Activity launch(Application app) throws Exception {
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (backend == null) {
            backend = BackendServer.start(275);
        }
        System.setProperty("signup.backend.url", backend.getUrl());
        if (System.getProperty("lastfm.base_url") == null) {
            System.setProperty("lastfm.base_url", "http://127.0.0.1:9");
        }
        Intent bind = new Intent(app, AudioPlayBackService.class);
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayBackService.class),
                Robolectric.buildService(AudioPlayBackService.class, bind).create().get().onBind(bind));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, launcher).setup().get();
    }

    /**
     * Lets the main looper and the loaders' background threads run for about millis ms.
     */
    public static void settle(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * The texts of the TextViews under root that are shown and at least partly on the screen, in
     * layout order.
     */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
