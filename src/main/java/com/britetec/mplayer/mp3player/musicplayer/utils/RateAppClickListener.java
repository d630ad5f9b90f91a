/*
 * Click listener for the update dialog's update view. It opens the store page through MusicUtils
 * and leaves the dialog open.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener {
    final Context context;

    RateAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        MusicUtils.openPlayStore(context);
    }
}
