/*
 * Handles a tap on an ad row by opening the premium dialog through the activity reached via the
 * row's adapter, then logging an analytics event for the upgrade.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.dialog.PremiumDialog;

class DonationClickListener implements View.OnClickListener {
    final PlaylistDetailAdapter.AdViewHolder holder;

    DonationClickListener(PlaylistDetailAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PremiumDialog.newInstance().show(holder.adapter.activity.getFragmentManager(), "donation");
        Analytics.logEvent(holder.adapter.activity, "upgrade from dummy ads");
    }
}
