/*
 * Runs after the 200 ms previous-button delay: it animates the button, asks the controller for the
 * previous track with the activity and a false argument, then clears ignoreNextUpdate.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;

class PreviousTrackDelayedTask implements Runnable{

    final NowPlayingClickListener owner;

    PreviousTrackDelayedTask(NowPlayingClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        ArtworkUtils.animateButton(owner.fragment.previousButton);
        PlaybackController.previous(owner.fragment.getActivity(), false);

        owner.fragment.ignoreNextUpdate = false;
    }
}
