/*
 * On click, shows the rate dialog for the fragment's activity with a null second argument, then
 * logs a "rate app clicked" analytics event.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class RateAppClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    RateAppClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Dialogs.showRateDialog(fragment.getActivity(), null);
        Analytics.logEvent(fragment.getActivity(), "rate app clicked");
    }
}
