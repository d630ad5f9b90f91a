package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.os.Handler;
import android.view.View;

class DelayedResumeClickListener implements View.OnClickListener {

    final NowPlayingBaseFragment fragment;

    DelayedResumeClickListener(NowPlayingBaseFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Runs DelayedResumeTask 200 ms later on the Handler of the thread that delivered the
        // click.
        new Handler().postDelayed(new DelayedResumeTask(this), 200L);
    }
}
