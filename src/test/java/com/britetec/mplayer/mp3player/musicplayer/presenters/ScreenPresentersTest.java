/*
 * Forces RxJava's io scheduler and RxAndroid's main-thread scheduler to run immediately, so each
 * load or search has already reached the fake view by the time the call returns. Assertions can
 * therefore follow the calls directly, and tearDown restores the default schedulers. The fake
 * views append what they receive to shown and count empty or no-result callbacks in emptyStates.
 * JUnit builds a fresh instance per test, so both start empty.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.data.AppStateDataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListView;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SearchUseCase;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumDetailUseCase;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SongListUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Presenters driven through their use cases and AppStateDataSource over the media-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPresentersTest {

    private Context context;
    private AppStateDataSource dataSource;
    /**
     * Holds what each fake view receives: titles in the songs test, whole song lists in the album
     * test, and result rows in the search test.
     */
    private final List<Object> shown = new ArrayList<>();
    private int emptyStates;

    @Before
    public void setUp() {
        // io and main thread run synchronously on the test thread.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // RxAndroidPlugins accepts a schedulers hook only once, so it is reset before the
        // immediate main-thread hook is registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // AndroidSchedulers caches its main-thread scheduler, and resetting it makes the next
        // lookup pick up the hook just registered.
        AndroidSchedulers.reset();
        context = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        dataSource = new AppStateDataSource(context);
    }

    @After
    public void tearDown() {
        // The hooks are global, so they are undone to give later tests in the same JVM their
        // normal schedulers back.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void songsTabListsSongsByTitleAndShowsEmptyStateForNoMatch() {
        MediaStoreFixture.insertSong(context, "Beta", "Artist", "Album", 200000, 1, "/music/b.mp3");
        MediaStoreFixture.insertSong(context, "Alpha", "Artist", "Album", 200000, 2, "/music/a.mp3");
        SongListPresenterImpl presenter = new SongListPresenterImpl(new SongListUseCase(dataSource));
        presenter.attachView(new SongListView() {
            @Override
            public void onSongsLoaded(List<SongDetails> songs) {
                for (SongDetails song : songs) {
                    shown.add(song.title);
                }
            }

            @Override
            public void showEmptyState() {
                emptyStates++;
            }
        });

        // A null query lists every song. Alpha is expected before Beta even though Beta was
        // inserted first, so the list is ordered by title.
        presenter.loadSongs(null);
        // If the underscore acted as a LIKE wildcard this would match Alpha. The test expects no
        // songs and one empty state, so the underscore is taken as a literal character.
        presenter.loadSongs("a_p");

        assertEquals(2, shown.size());
        assertEquals("Alpha", shown.get(0));
        assertEquals("Beta", shown.get(1));
        assertEquals(1, emptyStates);
    }

    @Test
    public void albumDetailListsOnlyThatAlbumInTrackOrder() {
        // Two has track number 2 and is inserted before One, so the expected One-then-Two order
        // comes from track numbers. Other has the same artist but another album and must be left
        // out.
        long second = MediaStoreFixture.insertSong(context, "Two", "Artist", "Album", 200000, 2, "/music/2.mp3");
        MediaStoreFixture.insertSong(context, "One", "Artist", "Album", 200000, 1, "/music/1.mp3");
        MediaStoreFixture.insertSong(context, "Other", "Artist", "Other album", 200000, 1, "/music/o.mp3");
        AlbumDetailPresenterImpl presenter = new AlbumDetailPresenterImpl(new AlbumDetailUseCase(dataSource));
        presenter.attachView(new AlbumDetailContract.AlbumDetailView() {
            @Override
            public void updateSongs(List<SongDetails> songs) {
                shown.add(songs);
            }
        });

        // The album id is read back from the store row of Two rather than assumed.
        presenter.loadSongs(albumIdOf(second));

        List<?> songs = (List<?>) shown.get(0);
        assertEquals(2, songs.size());
        assertEquals("One", ((SongDetails) songs.get(0)).title);
        assertEquals("Two", ((SongDetails) songs.get(1)).title);
    }

    @Test
    public void searchGivesSectionsWithMatchesOrNoResults() {
        MediaStoreFixture.insertSong(context, "Sunrise", "Band", "Morning", 200000, 1, "/music/s.mp3");
        SearchPresenter presenter = new SearchPresenter(new SearchUseCase(dataSource));
        presenter.attachView(new SearchContract.ResultsView() {
            @Override
            public void showResults(List<Object> results) {
                shown.addAll(results);
            }

            @Override
            public void onNoResults() {
                emptyStates++;
            }
        });

        // Matches the album title Morning by a lowercase prefix; neither the song title nor the
        // artist name contains it.
        presenter.search("morn");
        // Matches nothing, so onNoResults must fire once and add no rows.
        presenter.search("nothing like it");

        // Songs header, albums header, the album, artists header.
        assertEquals(4, shown.size());
        assertTrue(shown.get(2) instanceof com.britetec.mplayer.mp3player.musicplayer.model.Album);
        assertEquals(1, emptyStates);
    }

    /**
     * Looks up a song's ALBUM_ID by its _ID and reads the first row. The cursor is closed in
     * finally even if the read fails.
     */
    private long albumIdOf(long songId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.ALBUM_ID}, MediaStore.Audio.Media._ID + "=?",
                new String[]{String.valueOf(songId)}, null);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }
}
