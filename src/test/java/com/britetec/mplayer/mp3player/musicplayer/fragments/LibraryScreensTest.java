/*
 * Drives the app's library screens end to end under Robolectric. setUp clears the per-process
 * blacklist and adds two songs, each with its own genre, through the media store fixture. Each
 * test then launches the app with start(), taps rows and popup items, and checks the rows shown,
 * the playback queue, the blacklist and the store. tab() and shown() locate fragments, row() and
 * rowTitles() read a fragment's RecyclerView after list() has laid it out tall enough, and texts()
 * gathers every TextView's text. Most actions are followed by StartApp.settle so that their
 * results reach the screen.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.StartApp;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.github.florent37.materialviewpager.MaterialViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lastfm.LastFmServer;

/**
 * The library screens through the real app: tabs, detail screens, the song popup and multi-select.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

    /**
     * Used to reach the content resolver and the app's stores.
     */
    private Application app;
    /**
     * Only set once start() has run, so every helper that touches it needs start() first.
     */
    private AppCompatActivity activity;
    /**
     * Media store ids of the two fixture songs, compared with the playback queue and the blacklist
     * entries.
     */
    private long songA;
    private long songB;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        // The blacklist store outlives a test (one instance per process).
        BlacklistStore.getInstance(app).clearBlacklist();
        // Song B goes in first, yet its album and artist sort before Song A's while its title
        // sorts after, so the tab assertions show order by name rather than by insertion.
        songB = StartApp.addSong(app, "Song B", "Artist One", "Album X", 200000, "/music/rock/b.mp3");
        songA = StartApp.addSong(app, "Song A", "Artist Two", "Album Y", 100000, "/music/jazz/a.mp3");
        // Each song gets its own genre, so opening a genre should list exactly one song.
        addGenre("Rock", songB);
        addGenre("Jazz", songA);
    }

    /**
     * Launches the app and lets 1500 ms of work settle before the first look at its screens.
     */
    private void start() throws Exception {
        activity = (AppCompatActivity) StartApp.launch(app);
        StartApp.settle(1500);
    }

    @Test
    public void eachTabListsTheLibrary() throws Exception {
        start();
        assertEquals(Arrays.asList("Song A", "Song B"), rowTitles(tab(SongListFragment.class), R.id.song_title));
        // 100000 ms is 1 minute 40 seconds, expected as 1:40 somewhere in the songs tab.
        assertTrue(texts(tab(SongListFragment.class)).contains("1:40"));
        assertEquals(Arrays.asList("Album X", "Album Y"), rowTitles(tab(AlbumsFragment.class), R.id.title));
        assertEquals(Arrays.asList("Artist One", "Artist Two"), rowTitles(tab(ArtistListFragment.class), R.id.song_title));
        // The artist rows hide the overflow button; their texts still take room.
        assertTrue(row(tab(ArtistListFragment.class), "Artist One").findViewById(R.id.song_title).getWidth() > 0);
        // Rock was added first, so Jazz leading shows order by name.
        assertEquals(Arrays.asList("Jazz", "Rock"), rowTitles(tab(ItemGridFragment.class), R.id.title));

        // Folders are not a tab; they open in the activity's fragment container and are read back
        // through shown().
        NavigationHelper.openFolders(activity);
        StartApp.settle(1000);
        // The folder names are the songs' parent directories, in lower case as they appear in the
        // paths.
        assertEquals(Arrays.asList("jazz", "rock"), rowTitles(shown(), R.id.folder_name));
    }

    @Test
    public void openingAnAlbumArtistGenreOrFolderShowsItsSongs() throws Exception {
        start();
        open(tab(AlbumsFragment.class), "Album X");
        // Album X holds only Song B, the song inserted with it.
        assertEquals(Arrays.asList("Song B"), rowTitles(shown(), R.id.song_title));
        open(tab(ArtistListFragment.class), "Artist Two");
        assertEquals(Arrays.asList("Song A"), rowTitles(shown(), R.id.song_title));
        // The artist's rows show the song's length, not its track number.
        assertTrue(texts(shown()).contains("1:40"));
        open(tab(ItemGridFragment.class), "Rock");
        assertEquals(Arrays.asList("Song B"), rowTitles(shown(), R.id.song_title));
        NavigationHelper.openFolders(activity);
        StartApp.settle(1000);
        // The jazz folder holds only a.mp3, which is Song A.
        open(shown(), "jazz");
        assertEquals(Arrays.asList("Song A"), rowTitles(shown(), R.id.song_title));
    }

    @Test
    public void theArtistScreenShowsTheBiographyLastFmHasForThatArtistOnly() throws Exception {
        // A local Last.fm test server holds a biography only for Artist One, in two paragraphs
        // split by a blank line.
        LastFmServer lastFm = LastFmServer.start().addArtist("Artist One", "Formed in a garage.\n\nThen toured.");
        // Set before start() so the app's Last.fm requests go to the local server.
        System.setProperty(AppPreferences.BASE_URL_PROPERTY, lastFm.getUrl());
        try {
            start();
            open(tab(ArtistListFragment.class), "Artist One");
            View info = shown().getView();
            ImageView picture = (ImageView) info.findViewById(R.id.artist_picture);
            // Polls up to 100 times, 50 ms apart (about 5 s), until the picture is a bitmap 8
            // pixels wide, the width asserted next; the picture arrives after the screen opens.
            for (int i = 0; i < 100 && !(picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 8); i++) {
                StartApp.settle(50);
            }
            assertEquals(8, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
            assertEquals(View.VISIBLE, info.findViewById(R.id.info_card_view).getVisibility());
            TextView biography = (TextView) info.findViewById(R.id.artist_info_layout);
            // Only the first paragraph shows until read more is clicked.
            assertEquals("Formed in a garage.", biography.getText().toString());
            info.findViewById(R.id.read_more_text).performClick();
            assertEquals("Formed in a garage.\n\nThen toured.", biography.getText().toString());

            // Back returns to the tabs so the second artist can be opened from the same list.
            activity.onBackPressed();
            open(tab(ArtistListFragment.class), "Artist Two");
            // The server has nothing for Artist Two, so the info card stays hidden rather than
            // showing the previous artist's text.
            assertEquals(View.GONE, shown().getView().findViewById(R.id.info_card_view).getVisibility());
        } finally {
            // Runs even when an assertion fails: it points the property away from the server,
            // which is stopped next, so later tests don't use it.
            System.setProperty(AppPreferences.BASE_URL_PROPERTY, "http://127.0.0.1:9");
            lastFm.stop();
        }
    }

    @Test
    public void sortingReordersTheSongsTab() throws Exception {
        // Saved before launch so the app opens on page index 1, whose menu carries the sort item
        // clicked below.
        AppSettings.getInstance(app).setStartPageIndex(1);
        start();
        assertEquals(Arrays.asList("Song A", "Song B"), rowTitles(tab(SongListFragment.class), R.id.song_title));
        // Z to A reverses the title order.
        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_za);
        StartApp.settle(1000);
        assertEquals(Arrays.asList("Song B", "Song A"), rowTitles(tab(SongListFragment.class), R.id.song_title));
    }

    @Test
    public void theSongsPageMenuIsOnTheTabsToolbarAfterBackFromADetailScreen() throws Exception {
        start();
        open(tab(AlbumsFragment.class), "Album X");
        activity.onBackPressed();
        StartApp.settle(500);
        MaterialViewPager pager = (MaterialViewPager) tab(SongListFragment.class).getParentFragment().getView()
                .findViewById(R.id.materialViewPager);
        // After coming back from the album screen, moving the pager to page 1 must still leave the
        // sort and rescan items on the pager's own toolbar.
        pager.getViewPager().setCurrentItem(1);
        StartApp.settle(500);
        assertTrue(pager.getToolbar().getMenu().findItem(R.id.menu_sort_by_az) != null);
        assertTrue(pager.getToolbar().getMenu().findItem(R.id.action_rescan) != null);
    }

    @Test
    public void songPopupActionsChangeTheQueueTheBlacklistAndTheStore() throws Exception {
        start();
        Fragment songs = tab(SongListFragment.class);
        popup(songs, "Song A", R.id.popup_song_addto_queue);
        popup(songs, "Song B", R.id.popup_song_play_next);
        // The expected queue after these two actions is Song A, then Song B.
        assertEquals(Arrays.asList(songA, songB), queue());

        // Blacklisting stores Song B's id and also drops its row from the list.
        popup(songs, "Song B", R.id.popup_add_to_blacklist);
        assertEquals(songB, BlacklistStore.getInstance(app).getBlacklistEntries().get(0).songId);
        assertEquals(Arrays.asList("Song A"), rowTitles(songs, R.id.song_title));

        // Deleting asks for confirmation; the positive button removes the song from the list and
        // from the media store.
        popup(songs, "Song A", R.id.popup_song_delete_from_device);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StartApp.settle(500);
        assertTrue(rowTitles(songs, R.id.song_title).isEmpty());
        Cursor cursor = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(songA)}, null);
        // No media store row is left for Song A's id.
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void twoSelectedSongsAreQueuedFromTheContextualBar() throws Exception {
        start();
        Fragment songs = tab(SongListFragment.class);
        // The first long click starts selection, with the single song's title in the contextual
        // bar.
        row(songs, "Song B").performLongClick();
        Toolbar cab = (Toolbar) activity.findViewById(R.id.cab_stub);
        assertEquals("Song B", cab.getTitle().toString());
        row(songs, "Song A").performLongClick();
        // With two songs selected, the bar shows the count string instead of a title.
        assertEquals(activity.getString(R.string.x_selected, 2), cab.getTitle().toString());

        cab.getMenu().performIdentifierAction(R.id.popup_song_addto_queue, 0);
        StartApp.settle(200);
        // Songs are queued in the order they were selected, B then A, not in list order.
        assertEquals(Arrays.asList(songB, songA), queue());
        // The bar closes once its action has run.
        assertEquals(View.GONE, cab.getVisibility());
    }

    @Test
    public void aSelectedGenreTitlesTheBarAndItsPopupActsOnItsOwnRowAfterADelete() throws Exception {
        start();
        Fragment genres = tab(ItemGridFragment.class);
        row(genres, "Jazz").performLongClick();
        assertEquals("Jazz", ((Toolbar) activity.findViewById(R.id.cab_stub)).getTitle().toString());
        // A second long click on the same row ends the selection before the popup is used.
        row(genres, "Jazz").performLongClick();
        StartApp.settle(200);

        // Jazz is deleted after confirmation, which moves Rock into the first position.
        popup(genres, "Jazz", R.id.popup_delete_from_device);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StartApp.settle(500);
        // The popup must act on the row it was opened from, so queueing Rock adds only Song B.
        popup(genres, "Rock", R.id.popup_add_to_queue);
        assertEquals(Arrays.asList(songB), queue());
    }

    /**
     * Inserts a genre row, then adds the song to it as a member through the members URI built from
     * the id the insert returned.
     */
    private void addGenre(String name, long songId) {
        ContentValues genre = new ContentValues();
        genre.put(MediaStore.Audio.Genres.NAME, name);
        long genreId = ContentUris.parseId(app.getContentResolver().insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, genre));
        ContentValues member = new ContentValues();
        member.put(MediaStore.Audio.Genres.Members.AUDIO_ID, songId);
        app.getContentResolver().insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId), member);
    }

    /**
     * Finds the page of the given type among the child fragments of MainTabsFragment, the library
     * pager. Fails with an AssertionError when no page of that type exists.
     */
    private Fragment tab(Class<? extends Fragment> type) {
        Fragment tabs = null;
        // Scans every fragment and keeps the last MainTabsFragment found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainTabsFragment) {
                tabs = fragment;
            }
        }
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * The screen currently in the activity's fragment container, such as a detail or folder
     * screen.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Copies the controller's array of ids into a list so it compares with Arrays.asList.
     */
    private List<Long> queue() {
        List<Long> ids = new ArrayList<>();
        for (long id : PlaybackController.getQueue()) {
            ids.add(id);
        }
        return ids;
    }

    /** Taps the row showing text and waits for the screen it opens. */
    private void open(Fragment fragment, String text) throws Exception {
        row(fragment, text).performClick();
        StartApp.settle(1000);
    }

    /** Opens the overflow popup of the row showing text and clicks the item with itemId. */
    private void popup(Fragment fragment, String text, int itemId) throws Exception {
        // Clicking the overflow button builds the popup; Robolectric returns the most recent one,
        // and its listener is then called directly with the chosen item.
        row(fragment, text).findViewById(R.id.popup_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        StartApp.settle(300);
    }

    /**
     * Returns the first laid-out row whose views contain the text anywhere, so a row can be found
     * by its title, artist or other text. Throws an AssertionError if no row matches.
     */
    private View row(Fragment fragment, String text) {
        RecyclerView list = list(fragment.getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The text of the view with textId in each row of the fragment's list, in row order. */
    private static List<String> rowTitles(Fragment fragment, int textId) {
        // Only rows that exist as child views are read, which is why list() lays the list out tall
        // first.
        RecyclerView list = list(fragment.getView());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return titles;
    }

    /** The fragment's list, laid out tall enough for every row (the pager header takes room). */
    private static RecyclerView list(View view) {
        // Measured and laid out at 1080 by 8000 pixels so the list creates a child view for every
        // row of these small fixtures.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 8000);
            return (RecyclerView) view;
        }
        // Searches the children depth-first and returns the first RecyclerView found, or null when
        // the tree has none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Fragment fragment) {
        return texts(fragment.getView());
    }

    /**
     * Collects text depth-first: the view's own text if it is a TextView, then the text of all its
     * descendants in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
