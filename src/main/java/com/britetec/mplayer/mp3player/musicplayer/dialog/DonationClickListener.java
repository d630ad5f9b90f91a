/*
 * Starts a donation purchase for the row it was bound to. It keeps the adapter position from bind
 * time and asks the adapter's owning dialog to buy that index.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.view.View;

class DonationClickListener implements View.OnClickListener {
    final DonationDialog.DonationAdapter adapter;
    final int position;

    DonationClickListener(DonationDialog.DonationAdapter donationAdapter, int position) {
        adapter = donationAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.getDonationDialog().donate(position);
    }
}
