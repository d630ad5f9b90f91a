/*
 * Starts the app and its playback side through StartApp, opens the equalizer screen, and moves the
 * first band's slider to its maximum as a user would. The test then expects the equalizer to be
 * attached to the player's current audio session. It also expects band 0 to sit at the top of the
 * band level range.
 */
package com.britetec.mplayer.mp3player.musicplayer.service;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.StartApp;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {

    @Test
    public void bandSliderSetsTheLevelOnThePlayersSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        StartApp.launch(app);
        StartApp.settle(1000);
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        // The slider is reached by position: the ScrollView is the container's first child, and
        // the band SeekBar is the second child inside the ScrollView's first child.
        ScrollView scroll = (ScrollView) ((ViewGroup) screen.findViewById(R.id.fragment_container)).getChildAt(0);
        SeekBar band = (SeekBar) ((ViewGroup) scroll.getChildAt(0)).getChildAt(1);
        // The listener is called directly with fromUser true, since setting progress on the
        // SeekBar would report a non-user change.
        shadowOf(band).getOnSeekBarChangeListener().onProgressChanged(band, band.getMax(), true);

        assertEquals(PlaybackController.getAudioSessionId(), EqualizerActivity.equalizerSession);
        assertEquals(EqualizerActivity.equalizer.getBandLevelRange()[1], EqualizerActivity.equalizer.getBandLevel((short) 0));
    }
}
