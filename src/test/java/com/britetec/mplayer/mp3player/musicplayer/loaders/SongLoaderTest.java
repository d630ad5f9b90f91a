/*
 * Exercises the song loaders against the fixture media store and the app's own tables. The folder
 * listing is checked for sort order, duration cutoff, blacklist and subfolder exclusion. The top
 * tracks query is ranked by the play counts kept in PlaylistTable, and the last added list is
 * bounded by the stored cutoff. setUp clears the blacklist and play-count tables before each test,
 * and each test sets the AppSettings values it depends on.
 */
package com.britetec.mplayer.mp3player.musicplayer.loaders;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.PlaylistTable;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongLoaderTest {

    private Context context;
    private AppSettings settings;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        settings = AppSettings.getInstance(context);
        // The app database outlives a test (singletons), so start from empty tables.
        BlacklistStore.getInstance(context).clearBlacklist();
        PlaylistTable.getInstance(context).clear();
    }

    /**
     * Reduces loaded songs to their titles so a whole ordering can be compared in one assertion.
     */
    private static List<String> titles(List<SongDetails> songs) {
        List<String> titles = new ArrayList<>();
        for (SongDetails song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    @Test
    public void folderSongsFollowTheSortSettingWithoutBlacklistedShortOrNestedSongs() {
        MediaStoreFixture.insertSong(context, "alpha", "A", "X", 200000, 1, "/m/a/alpha.mp3");
        MediaStoreFixture.insertSong(context, "Charlie", "A", "X", 200000, 2, "/m/a/charlie.mp3");
        MediaStoreFixture.insertSong(context, "bravo", "A", "X", 5000, 3, "/m/a/bravo.mp3");
        long delta = MediaStoreFixture.insertSong(context, "delta", "A", "X", 200000, 4, "/m/a/delta.mp3");
        MediaStoreFixture.insertSong(context, "echo", "A", "X", 200000, 5, "/m/a/sub/echo.mp3");
        // Blacklisting delta removes it from the folder list, while getBlacklistedSongs still
        // returns it.
        BlacklistStore.getInstance(context).addSongs(Arrays.asList(delta));
        settings.setSongSortOrder(MediaStore.Audio.Media.TITLE_KEY + " DESC");
        // With a 30000 ms cutoff, bravo at 5000 ms is dropped, and echo sits in /m/a/sub. Listing
        // /m/a therefore leaves only alpha and Charlie, and the descending title key puts Charlie
        // first despite its capital letter.
        settings.setTrackDurationCutoff(30000);

        List<SongDetails> songs = SongLoader.loadFolderSongs(context, "/m/a").toBlocking().single();

        assertEquals(Arrays.asList("Charlie", "alpha"), titles(songs));
        assertEquals(Arrays.asList("delta"), titles(SongLoader.getBlacklistedSongs(context)));
    }

    @Test
    public void topTracksComeInPlayCountOrderWithTheirColumns() {
        long one = MediaStoreFixture.insertSong(context, "One", "Artist 1", "Album 1", 180000, 7, "/m/1.mp3");
        long two = MediaStoreFixture.insertSong(context, "Two", "Artist 2", "Album 2", 200000, 2, "/m/2.mp3");
        PlaylistTable counts = PlaylistTable.getInstance(context);
        // One is played once and Two twice, so the top tracks query must rank Two above One.
        counts.increasePlayCount(one);
        counts.increasePlayCount(two);
        counts.increasePlayCount(two);

        List<SongDetails> songs = SongLoader.getSongs(
                PlaylistQuery.makeQuery(context, PlaylistQuery.PlaylistType.TopTracks)).toBlocking().single();

        assertEquals(Arrays.asList("Two", "One"), titles(songs));
        SongDetails song = songs.get(1);
        assertEquals(one, song.id);
        // Checks that the cursor columns map onto the right fields, using the values One was
        // inserted with: track 7 and duration 180000.
        assertEquals(Arrays.asList("Album 1", "Artist 1", 7, 180000),
                Arrays.<Object>asList(song.album, song.artist, song.trackNumber, song.duration));
    }

    @Test
    public void lastAddedIsNewestFirstAfterBothCutoffs() {
        long now = System.currentTimeMillis();
        // Ages are in milliseconds. The L suffix keeps 35*24*3600*1000, about 3.02 billion, from
        // overflowing int, while an hour, 3600000, fits.
        long[] ages = {35L * 24 * 3600 * 1000, 2L * 24 * 3600 * 1000, 3600 * 1000, 60 * 1000};
        String[] names = {"five weeks", "two days", "an hour", "a minute"};
        for (int i = 0; i < ages.length; i++) {
            long id = MediaStoreFixture.insertSong(context, names[i], "A", "X", 200000, i, "/m/" + i + ".mp3");
            ContentValues values = new ContentValues();
            // DATE_ADDED is kept in seconds, so the millisecond time is divided by 1000 before it
            // is stored.
            values.put(MediaStore.Audio.Media.DATE_ADDED, (now - ages[i]) / 1000);
            context.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(id)});
        }
        // As if the list had been cleared a day ago.
        settings.setLastAddedCutoff(now - 24L * 3600 * 1000);

        List<SongDetails> songs = LastAddedLoader.getLastAddedSongs(context).toBlocking().single();

        // Only the two songs newer than the one-day cutoff remain, newest first.
        assertEquals(Arrays.asList("a minute", "an hour"), titles(songs));
    }
}
