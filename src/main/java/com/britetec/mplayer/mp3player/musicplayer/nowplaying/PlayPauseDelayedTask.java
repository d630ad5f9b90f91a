/*
 * Toggles between play and pause through the playback controller when the click listener's delayed
 * post fires.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;

class PlayPauseDelayedTask implements Runnable{

    final NowPlayingClickListener owner;

    PlayPauseDelayedTask(NowPlayingClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        PlaybackController.playOrPause();
    }
}
