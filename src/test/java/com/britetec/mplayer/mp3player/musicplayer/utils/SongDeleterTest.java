/*
 * Checks that SongDeleter.clearLastAdded stores the current time as the last-added cutoff that
 * AppSettings reports.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongDeleterTest {

    @Test
    public void clearingLastAddedMovesTheCutoffToNow() {
        Context context = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        SongDeleter.clearLastAdded(context);
        long cutoff = AppSettings.getInstance(context).getLastAddedCutoff();
        // The cutoff must lie between the clock readings taken before and after the call; both
        // ends are inclusive, so an equal value passes.
        assertTrue(cutoff >= before && cutoff <= System.currentTimeMillis());
    }
}
