/*
 * Starts the premium purchase flow on the dialog's shared billing processor when the first upgrade
 * view is tapped, and logs an upgrade analytics event. The outcome returns through PremiumDialog's
 * billing callbacks.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;

class PremiumUpgradeButtonListener implements View.OnClickListener {
    final PremiumDialog dialog;

    PremiumUpgradeButtonListener(PremiumDialog premiumDialog) {
        dialog = premiumDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.billingClient.purchase(this.dialog.getActivity(), "audio_beats_premium_version");
        Analytics.logEvent(this.dialog.getActivity(), "upgrade-now-clicked");
    }
}
