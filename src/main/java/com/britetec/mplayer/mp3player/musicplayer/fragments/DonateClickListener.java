/*
 * On click, shows a DonationDialog on the fragment's FragmentManager under the tag "donation",
 * then logs a "GooglePlay Donate" analytics event for the activity.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.dialog.DonationDialog;

class DonateClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    DonateClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DonationDialog.newInstance().show(fragment.getFragmentManager(), "donation");
        Analytics.logEvent(fragment.getActivity(), "GooglePlay Donate");
    }
}
