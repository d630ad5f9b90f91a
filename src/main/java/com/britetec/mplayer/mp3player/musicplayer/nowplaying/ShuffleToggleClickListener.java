/*
 * Cycles the shuffle mode on each tap and redraws both icons through whichever
 * NowPlayingBaseFragment it holds, so that fragment's refresh methods decide how the icons look.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class ShuffleToggleClickListener implements View.OnClickListener{

    final NowPlayingBaseFragment fragment;

    ShuffleToggleClickListener(NowPlayingBaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlaybackController.cycleShuffle();
        fragment.refreshShuffleButton();
        fragment.refreshRepeatButton();
    }
}
