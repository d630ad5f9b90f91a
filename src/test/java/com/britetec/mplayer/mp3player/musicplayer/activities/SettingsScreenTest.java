/*
 * Opens SettingActivity with its preference fragment, taps preference rows, answers the dialog or
 * screen each tap opens, and then checks both the stored AppSettings value and the code that reads
 * it. tap() finds a preference's list position by identity against findPreference and clicks it.
 * StartApp.settle runs after each step so posted work can finish. Several tests then start the
 * main activity with StartApp.launch and inspect its tabs, visible texts or now-playing fragment,
 * so each setting must already be saved before that launch.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.GridLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.StartApp;
import com.britetec.mplayer.mp3player.musicplayer.adapter.TabSelectionAdapter;
import com.britetec.mplayer.mp3player.musicplayer.nowplaying.NowPlayingControlsFragment;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.views.ColorChooserDialog;
import com.github.florent37.materialviewpager.MaterialViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings changed on the settings screen, read back by the code that uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private Application app;
    /**
     * The theme test depends on controller.get() giving a different activity instance after the
     * screen is recreated.
     */
    private ActivityController<SettingActivity> controller;

    @Before
    public void openSettings() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // Lets the screen's posted work run before the first tap.
        StartApp.settle(300);
    }

    private SettingActivity.SettingsFragment settings() {
        // Looked up through the platform fragment manager, not the support one, in
        // R.id.fragment_container.
        return (SettingActivity.SettingsFragment) controller.get().getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Taps the row of the preference key in the settings list.
     */
    private void tap(String key) throws InterruptedException {
        // android.R.id.list is the list view the preference fragment shows its rows in.
        ListView list = (ListView) settings().getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are Preference objects, so identity picks the row; if the key is
            // missing nothing is clicked and the later dialog lookups fail.
            if (list.getAdapter().getItem(i) == settings().findPreference(key)) {
                // The clicked row's view is passed as null, and its position doubles as its id.
                list.performItemClick(null, i, i);
            }
        }
        StartApp.settle(300);
    }

    @Test
    public void darkThemeRecreatesTheScreenInIt() throws Exception {
        SettingActivity before = controller.get();
        tap("general_theme");
        // Item 1 of the theme list is the dark option, as the asserts below check.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        StartApp.settle(300);

        assertNotSame(before, controller.get());
        TypedValue background = new TypedValue();
        // The attribute is resolved against the recreated activity's theme; its colour must equal
        // the dark primary background.
        controller.get().getTheme().resolveAttribute(R.attr.beatsThemeBgPrimary, background, true);
        assertEquals(app.getResources().getColor(R.color.dark_bg_primary), background.data);
        // The material-dialogs theme singleton is switched too, so later dialogs draw dark.
        assertTrue(ThemeSingleton.get().darkTheme);
    }

    @Test
    public void pickedPrimaryColourIsStoredAndColoursTheRecreatedScreen() throws Exception {
        // Read first so the test can show that picking a primary colour leaves the accent
        // unchanged.
        int accent = AppSettings.getInstance(app).getAccentColor();
        tap("primary_color");
        ColorChooserDialog.ChooserFragment chooser = (ColorChooserDialog.ChooserFragment)
                controller.get().getFragmentManager().findFragmentByTag("color_picker_primary");
        ((GridLayout) ((MaterialDialog) chooser.getDialog()).getCustomView()).getChildAt(2).performClick();
        StartApp.settle(300);

        // Index 2 of the same array, matching the swatch that was clicked.
        int purple = app.getResources().getIntArray(R.array.free_color)[2];
        assertEquals(purple, AppSettings.getInstance(app).getPrimaryColor());
        assertEquals(accent, AppSettings.getInstance(app).getAccentColor());
        Toolbar toolbar = (Toolbar) controller.get().findViewById(R.id.toolbar);
        // The recreated toolbar's background is a ColorDrawable holding the chosen colour.
        assertEquals(purple, ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void colouredNavigationBarTakesThePrimaryColour() throws Exception {
        // One tap turns the checkbox preference on, as the next assert checks.
        tap("should_color_navigation_bar");

        assertTrue(AppSettings.getInstance(app).isColoredNavBar());
        assertEquals(AppSettings.getInstance(app).getPrimaryColor(), controller.get().getWindow().getNavigationBarColor());
    }

    @Test
    public void reorderedAndHiddenTabsShapeTheLibraryTabs() throws Exception {
        tap("arrange_tabs");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) dialog.getCustomView();
        // Genres dragged to the top, albums unticked.
        ((TabSelectionAdapter) rows.getAdapter()).onItemMove(5, 0);
        // Lets the move be redrawn so that child index 3 refers to a row of the reordered list.
        StartApp.settle(100);
        rows.getChildAt(3).findViewById(R.id.checkbox_clickable).performClick();
        // The positive button saves the new order and the hidden tab.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // A fresh main activity reads the saved tab settings when it is created.
        Activity main = StartApp.launch(app);
        StartApp.settle(1500);
        ViewPager pager = ((MaterialViewPager) main.findViewById(R.id.materialViewPager)).getViewPager();
        List<String> titles = new ArrayList<>();
        // Titles are collected in adapter order, which is the order the tabs appear in.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Genres", "Suggested", "Tracks", "Artists", "Playlists"), titles);
    }

    @Test
    public void shortTracksAreLeftOffTheSongsTab() throws Exception {
        // Durations are in milliseconds: 20000 is below the 30000 cutoff set below and 240000 is
        // above it.
        StartApp.addSong(app, "Jingle", "Ann", "First", 20000, "/music/jingle.mp3");
        StartApp.addSong(app, "Ballad", "Ann", "First", 240000, "/music/ballad.mp3");
        tap("exclude_track_duration_cutoff");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The cutoff is typed in seconds; the assert shows it is stored multiplied by 1000.
        dialog.getInputEditText().setText("30");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(30000, AppSettings.getInstance(app).getTrackDurationCutoff());
        // The main screen opens on page index 1 rather than the last page used, so the same tab is
        // checked every time.
        AppSettings.getInstance(app).setOpenLastPage(false);
        AppSettings.getInstance(app).setStartPageIndex(1);
        Activity main = StartApp.launch(app);
        StartApp.settle(1500);
        // visibleTexts collects the texts under the decor view; Jingle must be absent and Ballad
        // present.
        List<String> shown = StartApp.visibleTexts(main.getWindow().getDecorView());
        assertTrue(shown.contains("Ballad"));
        assertFalse(shown.contains("Jingle"));
    }

    @Test
    public void chosenNowPlayingStyleIsTheOneThePlayerShows() throws Exception {
        tap("now_playing_prefs");
        // The tap started StyleSelectorActivity, which is built here from that recorded intent.
        StyleSelectorActivity selector = Robolectric.buildActivity(StyleSelectorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StartApp.settle(300);
        StyleSelectorFragment pages = (StyleSelectorFragment) selector.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Clicking the first style page selects that style, which the assert expects to be
        // "beats1".
        pages.getChildFragmentManager().getFragments().get(0).getView().performClick();
        StartApp.settle(300);

        assertEquals("beats1", AppSettings.getInstance(app).getNowPlayingStyle());
        Activity main = StartApp.launch(app);
        StartApp.settle(1500);
        // The cast gives access to the support fragment manager, which holds the now-playing
        // fragment.
        assertTrue(((android.support.v7.app.AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.now_playing_container) instanceof NowPlayingControlsFragment);
    }
}
