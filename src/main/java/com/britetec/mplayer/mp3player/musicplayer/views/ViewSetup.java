package com.britetec.mplayer.mp3player.musicplayer.views;

import android.support.v7.app.AppCompatActivity;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.PlaybackActivity;
import com.britetec.mplayer.mp3player.musicplayer.controls.QuickControlsFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.PlayingQueueFragment;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Fills the playback parts of the main screen's layout (activity_main).
 */
public class ViewSetup {

    /**
     * Puts the mini player and the now-playing screen of the chosen style into the sliding panel,
     * and the playing queue into the right-hand drawer.
     */
    public static void prepare(AppCompatActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.quick_controls_container, new QuickControlsFragment())
                .replace(R.id.now_playing_container,
                        NavigationHelper.createBeatsFragment(AppSettings.getInstance(activity).getNowPlayingStyle()))
                .replace(R.id.queue_drawer, new PlayingQueueFragment())
                .commit();
    }

    /**
     * Lets host's mini player follow the sliding panel of activity.
     */
    public static void attach(AppCompatActivity activity, PlaybackActivity host) {
        host.attachPanelSlideListener((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout));
    }
}
