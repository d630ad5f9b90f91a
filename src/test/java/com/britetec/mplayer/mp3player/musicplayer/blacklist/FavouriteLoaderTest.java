/*
 * Tests the favourites loader against the media store fixture. setUp registers the fixture, clears
 * the blacklist and the favourites, and inserts two songs. The tests then add and remove
 * favourites and export them as an M3U file. The loader and the blacklist store outlive a test,
 * which is why setUp clears both before each one.
 */
package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.helpers.PlaylistFileWriter;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouriteLoaderTest {

    private Context context;
    private FavouriteLoader favourites;
    private long first, second;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        BlacklistStore.getInstance(context).clearBlacklist();
        first = MediaStoreFixture.insertSong(context, "One", "Ann", "X", 61000, 1, "/m/1.mp3");
        second = MediaStoreFixture.insertSong(context, "Two", "Bo", "X", 125000, 2, "/m/2.mp3");
        favourites = FavouriteLoader.getInstance(context);
        favourites.clear();
    }

    @Test
    public void favouriteIsListedNewestFirstAndRemoved() {
        assertEquals(1, favourites.addToFavorites(new long[]{first}));
        // Returns 1 because only the second song is new; the first is already a favourite.
        assertEquals(1, favourites.addToFavorites(new long[]{second, first}));
        // Newest first, so the later-added second song leads.
        assertEquals(Arrays.asList(second, first), ids(FavouriteLoader.getFavourites(context)
                .withContext(context).toBlocking().single()));

        assertEquals(1, favourites.removeFromFavorites(new long[]{first}));
        assertFalse(favourites.isFavorite(first));
        assertEquals(Arrays.asList(second), ids(favourites.getFavourites(context).toBlocking().single()));
    }

    @Test
    public void favouritesExportAsM3u() throws Exception {
        favourites.addToFavorites(new long[]{first});
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Playlists");
        // The name holds a slash, which the writer turns into an underscore in the file name, as
        // the next assertion shows.
        File file = PlaylistFileWriter.write(context, dir,
                new Playlist(MusicUtils.DefaultPlaylistId.Favourite.id, "My/Faves", 0));

        assertEquals("My_Faves.m3u", file.getName());
        // 61000 ms is written as 61 seconds, followed by artist and title joined by " - ", then
        // the song's path on its own line.
        assertEquals(Arrays.asList("#EXTM3U", "#EXTINF:61,Ann - One", "/m/1.mp3"),
                Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    /**
     * Collects the song ids in list order, so whole orders can be compared at once.
     */
    private static List<Long> ids(List<SongDetails> songs) {
        List<Long> ids = new ArrayList<>();
        for (SongDetails song : songs)
            ids.add(song.id);
        return ids;
    }
}
