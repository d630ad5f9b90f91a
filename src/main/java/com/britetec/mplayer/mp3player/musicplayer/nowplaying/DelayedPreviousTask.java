package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class DelayedPreviousTask implements Runnable{
    final DelayedPreviousClickListener owner;

    DelayedPreviousTask(DelayedPreviousClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Requests the previous track first, then clears the fragment's ignoreNextUpdate flag.
        PlaybackController.previous(owner.fragment.getActivity(), false);
        owner.fragment.ignoreNextUpdate = false;
    }
}
