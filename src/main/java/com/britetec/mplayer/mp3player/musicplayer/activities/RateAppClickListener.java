/*
 * Shows the rate dialog from the settings screen and logs an analytics event each time the rate
 * preference is clicked.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class RateAppClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  RateAppClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    // No rate callback is supplied.
    Dialogs.showRateDialog(fragment.getActivity(), null);
    // The event is logged as soon as the dialog is requested, whatever the user then chooses.
    Analytics.logEvent(fragment.getActivity(), "rate app clicked from settings");
    return true;
  }
}
