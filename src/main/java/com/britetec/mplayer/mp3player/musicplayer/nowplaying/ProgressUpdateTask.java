package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

/**
 * Shows the playing position on the seek bar and as elapsed time, every 500 ms while the
 * fragment is attached.
 */
class ProgressUpdateTask implements Runnable {

    final NowPlayingFragment fragment;

    ProgressUpdateTask(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        long position = PlaybackController.position();
        fragment.progressBar.setProgress((int) position);
        fragment.elapsedText.setText(MusicUtils.makeTimeString(fragment.getActivity(), position / 1000));
        fragment.progressBar.postDelayed(this, 500L);
    }
}
