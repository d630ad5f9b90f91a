package com.britetec.mplayer.mp3player.musicplayer.utils;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SongDeleterTest {

    @Test
    public void clearingLastAddedMovesTheCutoffToNow() {
        Context context = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        SongDeleter.clearLastAdded(context);
        long cutoff = AppSettings.getInstance(context).getLastAddedCutoff();
        assertTrue(cutoff >= before && cutoff <= System.currentTimeMillis());
    }
}
