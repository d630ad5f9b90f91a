/*
 * Drives the playlist screens in a real MainActivity under Robolectric: the playlists tab, a
 * playlist's detail, the automatic lists grid and the playing-queue panel. setUp inserts three
 * 61-second fixture songs and registers their paths with the shadow media player. It also runs Rx
 * IO work and AsyncTasks inline, grants storage permissions, binds the playback service and lays
 * the window out so the tabs exist. Tests act through clicks, popup menus, MaterialDialogs and the
 * touch callback, then check the rows on screen and the stored playlist order. texts() and
 * layout() make the lists create their rows, idle() drains the main looper after each step, and
 * find() searches nested fragment managers.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.MainActivity;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavouriteLoader;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.HistoryTable;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.PlaylistTable;
import com.britetec.mplayer.mp3player.musicplayer.dialog.AddToPlaylistDialog;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.ItemTouchAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.SongTouchCallback;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistSongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The playlists tab, playlist detail, automatic lists and queue panel, driven in MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {
    private MainActivity activity;
    /**
     * Media store ids of Alpha, Bravo and Charlie, in insertion order.
     */
    private long a, b, c;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        a = song("Alpha");
        b = song("Bravo");
        c = song("Charlie");
        // Loads run at once; their results still reach the screens through the main looper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // AsyncTasks run on the calling thread for the same reason.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted before the activity is built, since the screens read the media store and write
        // playlist files.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The service is created in-process and its binder is handed out for any bind to its
        // component, so the controller reaches it without a running service.
        AudioPlayBackService service = Robolectric.setupService(AudioPlayBackService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayBackService.class), service.onBind(new Intent()));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // A layout pass lets the library's pager create its tabs.
        layout(activity.getWindow().getDecorView(), 800);
        idle();
    }

    @After
    public void tearDown() {
        // Undoes the Rx scheduler hook and clears the controller's static service so that the next
        // test binds its own.
        RxJavaHooks.reset();
        PlaybackController.service = null;
    }

    @Test
    public void createdPlaylistShowsInTabAndTakenNameIsRefused() {
        PlaylistFragment tab = find(PlaylistFragment.class);
        tab.getView().findViewById(R.id.iv_create_playlist).performClick();
        idle();
        input("Road");
        // The new playlist appears in the tab's list.
        assertEquals(Arrays.asList("Road"), texts(tab.getView().findViewById(R.id.recyclerview), R.id.title));

        tab.getView().findViewById(R.id.iv_create_playlist).performClick();
        idle();
        input("Road");
        // A second Road is refused with a toast, and the store still holds one playlist.
        assertEquals(activity.getString(R.string.playlist_exists, "Road"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlaylistLoader.getPlaylists(activity, false).size());
    }

    @Test
    public void songsFromSongMenuAndPickerAreListedInDetail() {
        // Adds Alpha through the add-to-playlist dialog; here row 0 leads to a name prompt, which
        // creates Mix.
        AddToPlaylistDialog.newInstance(details(a)).show(activity.getSupportFragmentManager(), "add");
        idle();
        pick(0);
        input("Mix");
        long mix = PlaylistLoader.getPlaylists(activity, false).get(0).id;
        AddToPlaylistDialog.newInstance(details(b)).show(activity.getSupportFragmentManager(), "add");
        idle();
        // Row 1 picks the existing Mix for Bravo.
        pick(1);
        PlaylistDetailFragment detail = openDetail(mix, "Mix");
        assertEquals(Arrays.asList("Alpha", "Bravo"), texts(list(detail), R.id.song_title));

        detail.addSongsButton.performClick();
        // The add button starts the picker for a result; the captured intent is used both to build
        // the picker and to route its result back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        SelectMultipleTrackActivity picker = Robolectric.buildActivity(SelectMultipleTrackActivity.class,
                request.intent).setup().get();
        idle();
        RecyclerView songs = picker.binding.recyclerView;
        // Charlie's row is found from its title's position among the picker's laid-out rows.
        View charlie = songs.getChildAt(texts(songs, R.id.song_title).indexOf("Charlie"));
        // The picker's rows hide the overflow button; their texts still take room.
        assertTrue(charlie.findViewById(R.id.song_title).getWidth() > 0);
        charlie.performClick();
        picker.binding.doneView.performClick();
        // Delivers the picker's result intent to the activity as if the picker had finished.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), texts(list(detail), R.id.song_title));
    }

    @Test
    public void theTabsCountFollowsASongAddedFromItsMenuAndRemovedInThePlaylist() {
        PlaylistFragment tab = find(PlaylistFragment.class);
        tab.getView().findViewById(R.id.iv_create_playlist).performClick();
        idle();
        input("Mix");
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerview);
        AddToPlaylistDialog.newInstance(details(a)).show(activity.getSupportFragmentManager(), "add");
        idle();
        pick(1);
        // The tab's count reads one track right after the add, without reopening the tab.
        assertEquals(Arrays.asList("1 " + activity.getString(R.string.track)), texts(rows, R.id.ttv_track_count));

        PlaylistDetailFragment detail = openDetail(PlaylistLoader.getPlaylists(activity, false).get(0).id, "Mix");
        // Lays the detail list out so its first row exists before that row's popup is clicked.
        texts(list(detail), R.id.song_title);
        list(detail).getChildAt(0).findViewById(R.id.popup_menu).performClick();
        menu(R.id.popup_remove_from_playlist);
        activity.onBackPressed();
        idle();
        // After the removal and back, the count drops to 0.
        assertEquals(Arrays.asList("0 " + activity.getString(R.string.track)), texts(rows, R.id.ttv_track_count));
    }

    @Test
    public void reorderAndRemoveChangeTheStoreOrder() {
        long mix = playlist("Mix", a, b, c);
        PlaylistDetailFragment detail = openDetail(mix, "Mix");
        RecyclerView rows = list(detail);
        texts(rows, R.id.song_title);
        // The same callback the drag-and-swipe helper uses, called directly with view holders.
        SongTouchCallback touch = new SongTouchCallback(detail.adapter, activity);
        // Dragging row 0 onto row 2 moves Alpha to the end, so a, b, c becomes b, c, a in the
        // store.
        touch.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(2));
        assertEquals(Arrays.asList(b, c, a), storeOrder(mix));
        // Lays the list out again so the view holders match the new order before the next lookup.
        texts(rows, R.id.song_title);
        // Swiping the first row removes Bravo from the playlist.
        touch.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        assertEquals(Arrays.asList(c, a), storeOrder(mix));

        texts(rows, R.id.song_title);
        rows.getChildAt(0).findViewById(R.id.popup_menu).performClick();
        // Removing through the popup leaves only Alpha, and the header count follows.
        menu(R.id.popup_remove_from_playlist);
        assertEquals(Arrays.asList(a), storeOrder(mix));
        assertEquals("1 " + activity.getString(R.string.track),
                ((TextView) detail.getView().findViewById(R.id.playlist_song_count)).getText().toString());
    }

    @Test
    public void aRecycledRowOfAShortSongDropsTheLongerSongsDuration() {
        // 500 ms, shorter than one second.
        long tick = MediaStoreFixture.insertSong(activity, "Tick", "Ann", "X", 500, 1, "/m/Tick.mp3");
        PlaylistDetailFragment detail = openDetail(playlist("Mix", a, tick), "Mix");
        RecyclerView rows = list(detail);
        assertEquals("1:01", texts(rows, R.id.duration).get(0));
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // Rebinds the holder that showed Alpha's 1:01 with the short song at position 1; its
        // duration text must become empty instead of keeping 1:01.
        detail.adapter.onBindViewHolder(first, 1);
        assertEquals("", ((TextView) first.itemView.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void tappingAPlaylistRowDuringAnUpdateOpensNothing() {
        playlist("Mix", a);
        PlaylistFragment tab = find(PlaylistFragment.class);
        // Rescan reloads the tab so the playlist made above is listed.
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_rescan));
        idle();
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerview);
        texts(rows, R.id.title);
        // Marks the data changed without a new layout, so the rows are still waiting to be rebound
        // when the click comes.
        rows.getAdapter().notifyDataSetChanged();
        rows.getChildAt(0).findViewById(R.id.overlay).performClick();
        idle();
        // No playlist detail opens.
        assertNull(find(PlaylistDetailFragment.class));
    }

    @Test
    public void hidingAndShowingTheAutomaticListsKeepsOneSpacing() {
        PlaylistFragment tab = find(PlaylistFragment.class);
        RecyclerView grid = tab.getView().findViewById(R.id.rv_default_playlist);
        // The option toggles the grid: the first call hides it and the second shows it.
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_hide_auto_playlists));
        assertEquals(View.GONE, grid.getVisibility());
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_hide_auto_playlists));
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Toggling must not add a second spacing decoration.
        assertEquals(1, grid.getItemDecorationCount());
    }

    @Test
    public void renameDeleteAndPlayFromTheTab() {
        playlist("Mix", b, a);
        PlaylistFragment tab = find(PlaylistFragment.class);
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_rescan));
        idle();
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerview);
        // Playing from the row queues the playlist in its stored order, Bravo then Alpha.
        popup(rows, R.id.popup_playlist_play);
        assertArrayEquals(new long[]{b, a}, PlaybackController.getQueue());

        popup(rows, R.id.popup_playlist_rename);
        input("Trip");
        assertEquals(Arrays.asList("Trip"), texts(rows, R.id.title));
        popup(rows, R.id.popup_playlist_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(Collections.emptyList(), texts(rows, R.id.title));
        assertEquals(0, PlaylistLoader.getPlaylists(activity, false).size());
    }

    @Test
    public void saveToFileWritesTheSongPaths() throws Exception {
        playlist("Mix", b, a);
        PlaylistFragment tab = find(PlaylistFragment.class);
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_rescan));
        idle();
        popup(tab.getView().findViewById(R.id.recyclerview), R.id.save_as_playlist);
        // The file goes into Playlists under external storage and is named after the playlist.
        File file = new File(Environment.getExternalStorageDirectory(), "Playlists/Mix.m3u");
        List<String> paths = new ArrayList<>();
        // Lines starting with # are M3U header and track info; the rest are paths, in playlist
        // order.
        for (String line : Files.readAllLines(file.toPath())) {
            if (!line.startsWith("#")) paths.add(line);
        }
        assertEquals(Arrays.asList("/m/Bravo.mp3", "/m/Alpha.mp3"), paths);
    }

    @Test
    public void automaticListsShowWhatTheyAreFedAndClear() {
        // The app's database objects outlive a test; earlier tests' plays are dropped.
        HistoryTable.getInstance(activity).clear();
        PlaylistTable.getInstance(activity).clear();
        FavouriteLoader.getInstance(activity).clear();
        // Queues Alpha and Bravo and plays the first, then skips to the second, feeding play
        // counts and history for both.
        PlaybackController.playAll(activity, new long[]{a, b}, 0, -1, MusicUtils.ListSource.NA, false);
        PlaybackController.playAt(0);
        PlaybackController.next();
        idle();
        // Charlie is only a favourite and is never played.
        FavouriteLoader.getInstance(activity).addToFavorites(new long[]{c});
        // The grid's order: last added, top tracks, recently played, favourites.
        List<List<String>> fed = Arrays.asList(Arrays.asList("Alpha", "Bravo", "Charlie"),
                Arrays.asList("Alpha", "Bravo"), Arrays.asList("Bravo", "Alpha"), Arrays.asList("Charlie"));
        // For each list, the loop checks its songs, clears it from its menu, checks it reopens
        // empty and then goes back to the grid.
        for (int i = 0; i < 4; i++) {
            List<String> shown = texts(list(openAuto(i)), R.id.song_title);
            // The last-added list is compared after sorting, so only its contents matter.
            if (i == 0) Collections.sort(shown);
            assertEquals(fed.get(i), shown);
            // openAuto returns the detail that is already open here rather than opening another.
            openAuto(i).onOptionsItemSelected(new RoboMenuItem(R.id.action_clear_auto_playlist));
            idle();
            assertEquals(Collections.emptyList(), texts(list(openAuto(i)), R.id.song_title));
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void queueReordersRemovesSavesAndClears() {
        PlaybackController.playAll(activity, new long[]{a, b, c}, 0, -1, MusicUtils.ListSource.NA, false);
        idle();
        PlayingQueueFragment queue = find(PlayingQueueFragment.class);
        RecyclerView rows = queue.getView().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), texts(rows, R.id.song_title));
        // The queue's adapter is an ItemTouchAdapter, so the same callback drives it.
        SongTouchCallback touch = new SongTouchCallback((ItemTouchAdapter) rows.getAdapter(), activity);
        touch.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(2));
        idle();
        // Moving row 0 onto row 2 reorders the controller's queue too: a, b, c becomes b, c, a.
        assertArrayEquals(new long[]{b, c, a}, PlaybackController.getQueue());
        texts(rows, R.id.song_title);
        touch.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        idle();
        // The swipe removes Bravo, now first in the queue.
        assertArrayEquals(new long[]{c, a}, PlaybackController.getQueue());
        assertEquals(Arrays.asList("Charlie", "Alpha"), texts(rows, R.id.song_title));

        queue.popupMenuButton.performClick();
        // Saving the queue as a playlist takes row 0 and then a name, as for a new playlist.
        menu(R.id.popup_save_as_playlist);
        pick(0);
        input("Queue");
        assertEquals(Arrays.asList(c, a), storeOrder(PlaylistLoader.getPlaylists(activity, false).get(0).id));
        queue.popupMenuButton.performClick();
        menu(R.id.popup_clear_queue);
        // Clearing empties both the controller's queue and the panel's adapter.
        assertEquals(0, PlaybackController.getQueueSize());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void mainScreenClosedBeforeItsQueuePanelHasAViewClosesCleanly() {
        // Created and then destroyed without start or resume, so the queue panel has no view yet;
        // destroy must still finish.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).create().destroy().get();
        assertTrue(closed.isDestroyed());
    }

    private long song(String title) {
        String path = "/m/" + title + ".mp3";
        // The path is registered as 61000 ms so playback of it can be prepared, then a song with
        // that path is inserted.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(61000, 0));
        return MediaStoreFixture.insertSong(RuntimeEnvironment.getApplication(), title, "Ann", "X", 61000, 1, path);
    }

    private static SongDetails details(long id) {
        // Only the id is filled in; the other fields are blank or zero.
        return new SongDetails(id, 0, 0, "", "", "", 0, 0);
    }

    private long playlist(String name, long... ids) {
        // Creates the playlist and adds the songs in argument order through the controller,
        // bypassing the screens.
        long id = PlaybackController.createPlaylist(activity, name);
        PlaybackController.addToPlaylist(activity, ids, id);
        return id;
    }

    /**
     * Reads the playlist's songs back from the store as ids, in stored order.
     */
    private List<Long> storeOrder(long playlistId) {
        List<Long> ids = new ArrayList<>();
        for (SongDetails song : PlaylistSongLoader.getSongsInPlaylist(activity, playlistId).toBlocking().single()) {
            ids.add(song.id);
        }
        return ids;
    }

    private PlaylistDetailFragment openDetail(long playlistId, String name) {
        // Opens the detail through navigation and returns it once the looper has run the
        // transaction.
        NavigationHelper.openPlaylistDetail(activity, "navigate_playlist", 0, name, playlistId, 0);
        idle();
        return find(PlaylistDetailFragment.class);
    }

    /**
     * Opens the automatic list at index of the tab's grid, or returns it when it is open.
     */
    private PlaylistDetailFragment openAuto(int index) {
        PlaylistDetailFragment open = find(PlaylistDetailFragment.class);
        if (open != null) return open;
        RecyclerView grid = find(PlaylistFragment.class).getView().findViewById(R.id.rv_default_playlist);
        // Lays the grid out so its children exist before one is clicked.
        texts(grid, R.id.ttv_title);
        grid.getChildAt(index).performClick();
        idle();
        return find(PlaylistDetailFragment.class);
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    private void popup(RecyclerView rows, int itemId) {
        // Lays the rows out, then opens the first row's overflow popup and clicks the item.
        texts(rows, R.id.title);
        rows.getChildAt(0).findViewById(R.id.popup_menu).performClick();
        menu(itemId);
    }

    private static void menu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the latest popup's listener directly with the item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static void input(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private void pick(int row) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).onItemClick(null, new View(activity), row, row);
        idle();
    }

    /**
     * Lays the list out and returns the text of view id in each row, top to bottom.
     */
    private static List<String> texts(View list, int id) {
        // At 4000 pixels tall, every row in these fixtures gets a child view; rows outside the
        // laid-out height would have none.
        layout(list, 4000);
        List<String> texts = new ArrayList<>();
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    private <T> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first over the fragments: an added fragment of the type is returned, otherwise its
     * children are searched. Fragments that are not added are skipped together with their
     * children, and null comes back when nothing matches.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, where loads and clicks post their results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
