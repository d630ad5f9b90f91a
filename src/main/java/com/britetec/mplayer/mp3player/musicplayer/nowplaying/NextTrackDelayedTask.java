/*
 * Runs once the click listener's 200 ms delay expires: it advances to the next track, animates the
 * next button, then clears the fragment's ignoreNextUpdate flag so later metadata changes redraw
 * song info.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;

class NextTrackDelayedTask implements Runnable{

    final NowPlayingClickListener owner;

    NextTrackDelayedTask(NowPlayingClickListener owner){
        this.owner = owner;
    }


    @Override
    public void run() {
        PlaybackController.next();
        ArtworkUtils.animateButton(owner.fragment.nextButton);
        owner.fragment.ignoreNextUpdate = false;
    }
}
