/*
 * Checks the play-count and history tables. Top tracks come back ordered by play count, and recent
 * songs come back newest first with each id listed once.
 */
package com.britetec.mplayer.mp3player.musicplayer.blacklist;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayStatsTablesTest {

    @Test
    public void topTracksByCountAndRecentNewestFirstOnce() {
        Context context = RuntimeEnvironment.getApplication();
        PlaylistTable counts = PlaylistTable.getInstance(context);
        counts.clear();
        for (long id : new long[]{1, 2, 3, 2, 3, 2})
            counts.increasePlayCount(id);
        // From the loop, song 2 is played three times, 3 twice and 1 once, so the order is 2, 3,
        // 1.
        assertEquals(Arrays.asList(2L, 3L, 1L), counts.getTopTrackIds(10));

        HistoryTable history = HistoryTable.getInstance(context);
        history.clear();
        for (long id : new long[]{1, 2, 3, 1})
            history.addSongId(id);
        // The last play of 1 comes after 3, and its earlier play isn't repeated; the limit of 2
        // keeps 1 and 3.
        assertEquals(Arrays.asList(1L, 3L), history.getRecentSongIds(2));
    }
}
