/*
 * Exercises the blacklist screen and the sleep timer through the real activities. Each test adds
 * three ten-minute songs and makes the main screen open on page index 1, so songsTab() can launch
 * the app and collect every visible text to see which songs are listed. The blacklist test chains
 * BlacklistActivity, the track picker it starts for a result, and that result handed back by hand.
 * The sleep-timer tests start playback, set the picker's clock and advance the main looper to see
 * when playback stops. row(), hasText() and find() are depth-first view searches used to reach
 * rows and the picker's clock view.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.StartApp;
import com.britetec.mplayer.mp3player.musicplayer.fragments.SelectMultipleTrackActivity;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blacklist screen and the sleep timer through the real app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsToolsTest {

    private Application app;
    /**
     * Audio id of Alpha, the one song queued for the sleep-timer tests.
     */
    private long alpha;

    @Before
    public void addSongs() {
        app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        // 600000 ms is ten minutes, longer than any wait in these tests, so playback stops only
        // because of the timer and never because a song ended.
        alpha = StartApp.addSong(app, "Alpha", "Ann", "First", 600000, "/music/alpha.mp3");
        StartApp.addSong(app, "Beta", "Bob", "First", 600000, "/music/beta.mp3");
        StartApp.addSong(app, "Gamma", "Cid", "First", 600000, "/music/gamma.mp3");
        AppSettings.getInstance(app).setOpenLastPage(false);
        AppSettings.getInstance(app).setStartPageIndex(1);
    }

    private List<String> songsTab() throws Exception {
        Activity main = StartApp.launch(app);
        StartApp.settle(1500);
        return StartApp.visibleTexts(main.getWindow().getDecorView());
    }

    /**
     * Searches only the list's laid-out children and fails with the missing title instead of
     * returning null.
     */
    private static View row(Activity activity, String title) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /**
     * Matches the whole text exactly; a view that is neither a TextView nor a ViewGroup yields
     * false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pre-order search that checks the root itself first and returns null when no view of the type
     * exists.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void blacklistAddRemoveAndClearChangeTheSongsTab() throws Exception {
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        blacklist.findViewById(R.id.ttv_add).performClick();
        // The add button starts the picker for a result; the recorded request holds the intent it
        // used.
        ShadowActivity.IntentForResult request = shadowOf(blacklist).getNextStartedActivityForResult();
        SelectMultipleTrackActivity picker = Robolectric.buildActivity(SelectMultipleTrackActivity.class,
                request.intent).setup().get();
        StartApp.settle(500);
        row(picker, "Alpha").performClick();
        row(picker, "Beta").performClick();
        picker.findViewById(R.id.cv_done).performClick();
        // The two activities were built separately, so the picker's result code and data are
        // passed to the blacklist by hand.
        shadowOf(blacklist).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StartApp.settle(300);
        // The icon on Beta's row takes Beta off the blacklist, leaving only Alpha hidden, as the
        // asserts expect.
        row(blacklist, "Beta").findViewById(R.id.iv_icon).performClick();

        List<String> shown = songsTab();
        assertFalse(shown.contains("Alpha"));
        assertTrue(shown.contains("Beta"));
        assertTrue(shown.contains("Gamma"));

        // Clear asks for confirmation first; the positive button empties the list and brings up
        // the zero-state view.
        blacklist.findViewById(R.id.ttv_clear).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(View.VISIBLE, blacklist.findViewById(R.id.tv_zero_state_empty).getVisibility());
        // songsTab() launches a new main activity, so it reflects the cleared blacklist.
        assertTrue(songsTab().contains("Alpha"));
    }

    /**
     * Plays Alpha, then picks minutesFromNow on the sleep timer's clock.
     */
    private void setSleepTimer(int minutesFromNow) throws Exception {
        Activity main = StartApp.launch(app);
        StartApp.settle(1500);
        PlaybackController.playAll(main, new long[]{alpha}, 0, -1, MusicUtils.ListSource.NA, false);
        StartApp.settle(300);
        // The menu item opens the TimePickerDialog that is looked up below by its tag.
        shadowOf(main).clickMenuItem(R.id.action_sleep_timer);
        StartApp.settle(300);
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("Timepickerdialog");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesFromNow);
        // Seconds are set to 0, so the chosen time falls between one minute before and exactly
        // minutesFromNow minutes after now: at 10:00:30 with 2, it is 10:02:00, 90 seconds away.
        find(picker.getView(), RadialPickerLayout.class).setTime(
                new Timepoint(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 0));
        // Sends the chosen time to the dialog's listener, just as confirming the dialog would.
        picker.notifyOnDateListener();
        assertTrue(PlaybackController.isPlaying());
    }

    @Test
    public void sleepTimerPausesPlaybackAtTheChosenTime() throws Exception {
        setSleepTimer(2);
        // The target lies 60 to 120 seconds ahead, so after 50 seconds playback must still be
        // running and after 130 seconds in all it must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(PlaybackController.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertFalse(PlaybackController.isPlaying());
    }

    @Test
    public void aSleepTimeEarlierThanNowMeansTomorrow() throws Exception {
        // One minute in the past today; five minutes of idling still leave playback on, because
        // the time is taken as the next day.
        setSleepTimer(-1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(PlaybackController.isPlaying());
    }
}
