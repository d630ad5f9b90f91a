/*
 * On click, waits 350 ms through a Handler on the thread that delivered the click, then runs a
 * DelayedClickRunnable that opens settings.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.os.Handler;
import android.view.View;

class MainDelayedClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainDelayedClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(new DelayedClickRunnable(this), 350);
    }
}
