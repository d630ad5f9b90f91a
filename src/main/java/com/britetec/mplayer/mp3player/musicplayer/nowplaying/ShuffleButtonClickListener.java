/*
 * Handles shuffle taps on the controls fragment by cycling the shuffle mode and then redrawing
 * first the shuffle icon, then the repeat icon, from the controller's current modes.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class ShuffleButtonClickListener implements View.OnClickListener {

    final NowPlayingControlsFragment fragment;

    ShuffleButtonClickListener(NowPlayingControlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PlaybackController.cycleShuffle();
        fragment.refreshShuffleButton();
        fragment.refreshRepeatButton();
    }
}
