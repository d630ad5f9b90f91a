/*
 * Handles repeat taps on the controls fragment: it cycles the repeat mode, then rebuilds the
 * repeat icon and the shuffle icon from the controller's new state.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class RepeatButtonClickListener implements View.OnClickListener{

    final NowPlayingControlsFragment fragment;

    RepeatButtonClickListener(NowPlayingControlsFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        PlaybackController.cycleRepeat();
        fragment.refreshRepeatButton();
        fragment.refreshShuffleButton();
    }
}
