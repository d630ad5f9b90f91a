/*
 * Restores premium from purchases the user already owns. It reloads owned purchases. If the
 * premium product is among them, it shows a restored toast, sets the premium flag and closes the
 * dialog; otherwise it shows a not-found toast.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.view.View;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

class RestorePurchaseClickListener implements View.OnClickListener {
    final PremiumDialog dialog;

    RestorePurchaseClickListener(PremiumDialog premiumDialog) {
        dialog = premiumDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.billingClient != null) {
            // Refreshes the processor's owned-purchase list before the ownership check below.
            this.dialog.billingClient.loadOwnedPurchasesFromGoogle();
        }
        // A null processor is treated as owning nothing.
        if (this.dialog.billingClient == null || !this.dialog.billingClient.isPurchased("audio_beats_premium_version")) {
            Toast.makeText(this.dialog.context, R.string.not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.dialog.context, R.string.restored, Toast.LENGTH_SHORT).show();
        AppSettings.getInstance(this.dialog.getActivity()).setPremium(true);
        this.dialog.dismiss();
    }
}
