package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.os.Handler;
import android.view.View;

class DelayedPreviousClickListener implements View.OnClickListener {

    final NowPlayingBaseFragment fragment;

    DelayedPreviousClickListener(NowPlayingBaseFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Runs DelayedPreviousTask 200 ms later on the Handler of the thread that delivered the
        // click.
        new Handler().postDelayed(new DelayedPreviousTask(this), 200L);
    }
}
