/*
 * Checks that MusicUtils.makeTimeString formats seconds as minutes and seconds below an hour and
 * adds an hours field from 3600 on, and that album art URIs end in the album id.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicUtilsTest {

    @Test
    public void formatsDurationsAcrossTheHourAndBuildsTheArtUri() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0:05", MusicUtils.makeTimeString(context, 5));
        assertEquals("59:59", MusicUtils.makeTimeString(context, 3599));
        // 3599 is the last value without hours; 3665 is 1 h, 1 min and 5 s, with the minutes
        // padded to two digits.
        assertEquals("1:00:00", MusicUtils.makeTimeString(context, 3600));
        assertEquals("1:01:05", MusicUtils.makeTimeString(context, 3665));
        assertEquals("content://media/external/audio/albumart/42", MusicUtils.getAlbumArtUri(42).toString());
    }
}
