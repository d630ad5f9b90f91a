/*
 * Runs the search screen against songs inserted into a registered media-store fixture, with
 * SearchActivity built through its full lifecycle and its RecyclerView rows read back as text. The
 * IO scheduler is swapped for an immediate one so each query runs synchronously. idle() then
 * drains the main looper and lays the list out at a fixed 480x4000 size, because RecyclerView
 * creates child rows only during layout. row() and rowTitles() see only those laid-out children.
 * tearDown removes the scheduler hook and the static service binding so later tests start clean.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.BeatsService;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavoriteTable;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen over the media-store stand-in, as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Context context;
    private SearchActivity activity;
    /**
     * Audio id of "Moon River", compared with the playing id after its row is clicked.
     */
    private long songId;

    @Before
    public void setUp() {
        // The search runs on the test thread; its results arrive through the main looper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        context = RuntimeEnvironment.getApplication();
        // The fixture is registered before any insert so the inserts and the activity's queries
        // reach it.
        MediaStoreFixture.register();
        // Only this song, its album and its artist contain "moon"; the second song is what "sun"
        // matches.
        songId = MediaStoreFixture.insertSong(context, "Moon River", "Moon Band", "Moonlight", 200000, 1, "/music/moon.mp3");
        MediaStoreFixture.insertSong(context, "Sunrise", "Other", "Day", 200000, 1, "/music/sun.mp3");
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        PlaybackController.service = null;
    }

    @Test
    public void submittedQueryShowsSectionsPlaysSongAndIsKept() {
        // Bound as the main screen binds it.
        PlaybackController.service = BeatsService.BeatsServiceStub.asInterface(
                Robolectric.buildService(AudioPlayBackService.class).create().get().onBind(new Intent()));
        // Gives the shadow media player a 200000 ms duration for this path so the song can be
        // prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/moon.mp3"), new ShadowMediaPlayer.MediaInfo(200000, 0));

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("moon", true);
        idle();

        // Each section header is a row of its own, followed by its matches: one track, one album,
        // one artist.
        assertEquals(Arrays.asList("Tracks", "Moon River", "Albums", "Moonlight", "Artists", "Moon Band"), rowTitles());
        // Index 1 is the Moon River row, directly after the "Tracks" header.
        row(1).performClick();
        idle();
        assertEquals(songId, PlaybackController.getCurrentAudioId());
        assertTrue(PlaybackController.isPlaying());
        // The submitted query is the first entry of the stored search history.
        assertEquals("moon", FavoriteTable.getInstance(context).getSearchQueries(5).get(0));
    }

    @Test
    public void queryMatchingNothingShowsNoResults() {
        // Searching "moon" first fills the list, so the empty "zzz" result has to clear existing
        // rows, not just start empty.
        activity.onQueryTextChange("moon");
        idle();
        activity.onQueryTextChange("zzz");
        idle();

        assertEquals(0, rowTitles().size());
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(activity.findViewById(R.id.tv_no_results).isShown());
    }

    @Test
    public void tagEditorRefreshRunsTheSameQueryAgain() {
        activity.onQueryTextChange("sun");
        idle();
        // Inserted after the search ran, so "Sunset" can appear only if the query is run again.
        MediaStoreFixture.insertSong(context, "Sunset", "Other", "Day", 200000, 2, "/music/sunset.mp3");

        // A local broadcast with the action name the activity listens for.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("tag_editor_refresh_event"));
        idle();

        // The album and artist headers remain with no rows under them, since neither "Day" nor
        // "Other" contains "sun".
        assertEquals(Arrays.asList("Tracks", "Sunrise", "Sunset", "Albums", "Artists"), rowTitles());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Fixed exact measure specs give the list room for every result row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private View row(int index) {
        // Child indexes count header rows as well as result rows.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(index);
    }

    private List<String> rowTitles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
