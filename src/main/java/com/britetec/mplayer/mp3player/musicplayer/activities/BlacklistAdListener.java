package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the blacklist activity so the ad callback can finish it.
 */
class BlacklistAdListener extends AdListener {

    final BlacklistActivity activity;

    BlacklistAdListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    // Leaves the blacklist screen when the ad callback fires
    public void onAdClosed() {
        activity.finish();
    }
}
