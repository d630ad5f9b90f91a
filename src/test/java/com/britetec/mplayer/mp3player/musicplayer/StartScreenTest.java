/*
 * Runs the real app through StartApp.launch with two songs: Alpha (Ann, album First, 180 s) and
 * Beta (Bob, album Second, 200 s). Tests act on the UI with performClick and onBackPressed. After
 * each action they let the looper and loader threads run through StartApp.settle, or poll in loops
 * of at most 100 or 40 short settles until a state appears. tapSong finds a visible title and
 * clicks its list row, and that is how every playback test starts. forgetStaticState clears the
 * static playback service and the Rx hook, so each test starts fresh.
 */
package com.britetec.mplayer.mp3player.musicplayer;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import rx.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen through the real app: launcher intent, library tabs, mini player, now-playing
 * screen and back handling.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private Application app;

    @Before
    public void addSongs() {
        // This runs before each test and adds both songs to the fake media store.
        app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        StartApp.addSong(app, "Alpha", "Ann", "First", 180000, "/music/alpha.mp3");
        StartApp.addSong(app, "Beta", "Bob", "Second", 200000, "/music/beta.mp3");
        // The songs tab opens first.
        AppSettings.getInstance(app).setOpenLastPage(false);
        AppSettings.getInstance(app).setStartPageIndex(1);
    }

    /**
     * The app keeps the bound service and the main-thread scheduler hook in static fields, which
     * would outlive the test.
     */
    @After
    public void forgetStaticState() {
        PlaybackController.service = null;
        RxAndroidPlugins.getInstance().reset();
    }

    /**
     * Settling for 1500 ms gives the loaders time to fill the library lists before a test reads
     * them.
     */
    private Activity launch() throws Exception {
        Activity activity = StartApp.launch(app);
        StartApp.settle(1500);
        return activity;
    }

    /**
     * The view is looked up inside the container, so the click reaches that container's button and
     * not the first match in the window. After the click, 400 ms of settling lets the resulting
     * change reach the UI.
     */
    private static void click(Activity activity, int containerId, int id) throws InterruptedException {
        activity.findViewById(containerId).findViewById(id).performClick();
        StartApp.settle(400);
    }

    /**
     * Taps the row of the song list that shows title.
     */
    private static void tapSong(Activity activity, String title) throws InterruptedException {
        // If the title is not visible, findText returns null and the next line throws.
        View row = findText(activity.getWindow().getDecorView(), title);
        ViewParent parent = row.getParent();
        // This climbs from the text to the view whose parent is the RecyclerView, that is the row
        // item that receives the click.
        while (!(parent.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            parent = parent.getParent();
        }
        ((View) parent).performClick();
        StartApp.settle(500);
    }

    private static View findText(View root, String text) {
        // Only a shown view with an on-screen rectangle matches, so a hidden copy of the same text
        // is skipped. The search is depth-first, and the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()
                && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void settlePanel(SlidingUpPanelLayout panel, SlidingUpPanelLayout.PanelState state)
            throws InterruptedException {
        // This polls up to 40 times, 50 ms each. It calls computeScroll by hand to step the
        // panel's sliding, then asserts the state the panel must have reached.
        for (int i = 0; i < 40 && panel.getPanelState() != state; i++) {
            StartApp.settle(50);
            panel.computeScroll();
        }
        assertEquals(state, panel.getPanelState());
    }

    @Test
    public void launcherIntentShowsTheLibraryTabsWithTheSongs() throws Exception {
        Activity activity = launch();

        java.util.List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        // The whole list of visible texts is the failure message, so a miss shows what was on
        // screen.
        assertTrue(texts.toString(), texts.contains("Tracks"));
        assertTrue(texts.toString(), texts.contains("Alpha"));
        assertTrue(texts.toString(), texts.contains("Beta"));
    }

    @Test
    public void tappingASongPlaysItAndTheMiniPlayerShowsIt() throws Exception {
        Activity activity = launch();

        tapSong(activity, "Beta");

        assertTrue(PlaybackController.isPlaying());
        assertEquals("Beta", PlaybackController.getTrackName());
        // The title is read from the quick-controls container, the mini player.
        TextView miniTitle = (TextView) activity.findViewById(R.id.quick_controls_container).findViewById(R.id.mini_title);
        assertEquals("Beta", miniTitle.getText().toString());
    }

    @Test
    public void theMainScreensNavigationBarTakesThePrimaryColourWhenTheSettingIsOn() throws Exception {
        // commit() writes the preference synchronously, before the activity that reads it is
        // created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("should_color_navigation_bar", true).commit();
        Activity activity = launch();

        assertEquals(AppSettings.getInstance(app).getPrimaryColor(), activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void nowPlayingShowsTheAlbumsCoverAndItsBlurAfterASongStartsAndClearsTheBlurForASongWithout()
            throws Exception {
        // A 60×60 PNG filled with 0x3366CC is written; read back as an opaque pixel, it is
        // 0xFF3366CC.
        File cover = File.createTempFile("cover", ".png");
        cover.deleteOnExit();
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 60; y++) image.setRGB(x, y, 0x3366CC);
        ImageIO.write(image, "png", cover);
        // The album id of "Second", Beta's album, is looked up so the cover path can be linked to
        // it.
        Cursor album = app.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID}, MediaStore.Audio.Albums.ALBUM + "=?", new String[]{"Second"}, null);
        album.moveToFirst();
        MusicUtils.setAlbumArtPath(app, album.getLong(0), cover.getPath());
        album.close();
        Activity activity = launch();
        tapSong(activity, "Beta");

        View nowPlaying = activity.findViewById(R.id.now_playing_container);
        ImageView art = (ImageView) nowPlaying.findViewById(R.id.album_art);
        ImageView blurred = (ImageView) nowPlaying.findViewById(R.id.album_art_blurred);
        // This waits up to 100 × 50 ms until the blurred view holds a bitmap and the sharp cover
        // shows the fill colour.
        for (int i = 0; i < 100 && !(blurred.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) art.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF3366CC); i++) {
            StartApp.settle(50);
        }
        assertEquals(0xFF3366CC, ((BitmapDrawable) art.getDrawable()).getBitmap().getPixel(1, 1));
        assertTrue(blurred.getDrawable() instanceof BitmapDrawable);

        // Previous switches to Alpha. Its album, First, has no cover linked, so the blurred image
        // must be cleared to null.
        click(activity, R.id.now_playing_container, R.id.action_previous);
        for (int i = 0; i < 100 && blurred.getDrawable() != null; i++) {
            StartApp.settle(50);
        }
        assertEquals("Alpha", PlaybackController.getTrackName());
        assertEquals(null, blurred.getDrawable());
    }

    @Test
    public void nowPlayingButtonsChangeThePlaybackState() throws Exception {
        Activity activity = launch();
        tapSong(activity, "Alpha");

        // Play/pause is tapped while Alpha plays, so it pauses.
        click(activity, R.id.now_playing_container, R.id.action_play_pause);
        assertFalse(PlaybackController.isPlaying());
        click(activity, R.id.now_playing_container, R.id.action_next);
        assertEquals("Beta", PlaybackController.getTrackName());
        // Only a change away from 0 is checked; the exact mode values are not checked here.
        click(activity, R.id.now_playing_container, R.id.action_shuffle);
        assertNotEquals(0, PlaybackController.getShuffleMode());
        click(activity, R.id.now_playing_container, R.id.action_repeat);
        assertNotEquals(0, PlaybackController.getRepeatMode());
    }

    @Test
    public void controlsStyleShowsTheSongAndGoesBack() throws Exception {
        // The "beats1" now-playing style is chosen; its now-playing view holds R.id.song_title.
        AppSettings.getInstance(app).setNowPlayingStyle("beats1");
        Activity activity = launch();
        tapSong(activity, "Beta");

        TextView title = (TextView) activity.findViewById(R.id.now_playing_container).findViewById(R.id.song_title);
        assertEquals("Beta", title.getText().toString());
        click(activity, R.id.now_playing_container, R.id.action_previous);
        assertEquals("Alpha", PlaybackController.getTrackName());
        // The same TextView must follow the change of track.
        assertEquals("Alpha", title.getText().toString());
    }

    @Test
    public void backClosesThePlayerAndTheDrawerBeforeLeaving() throws Exception {
        Activity activity = launch();
        tapSong(activity, "Alpha");
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout);
        View miniPlayer = activity.findViewById(R.id.mini_player_touch_target);

        // Tapping the mini player expands the panel.
        miniPlayer.performClick();
        settlePanel(panel, SlidingUpPanelLayout.PanelState.EXPANDED);
        // The first back press only collapses the panel, and the activity stays open.
        activity.onBackPressed();
        settlePanel(panel, SlidingUpPanelLayout.PanelState.COLLAPSED);
        assertFalse(activity.isFinishing());
        // The mini player is back and opens the player again.
        assertEquals(1f, activity.findViewById(R.id.mini_player_fade).getAlpha(), 0f);
        assertTrue(miniPlayer.hasOnClickListeners());

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, but back closes it with an animation, so the loop
        // steps computeScroll.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int i = 0; i < 40 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            StartApp.settle(50);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the panel collapsed and the drawer closed, the third back press leaves the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
