package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

import com.britetec.mplayer.mp3player.musicplayer.EventLogger;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class RateAppClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  RateAppClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    // null is passed typed as RateListener, so no rate callback is supplied.
    Dialogs.showRateDialog(fragment.getActivity(), (Dialogs.RateListener) null);
    // Logged right after the dialog is requested.
    EventLogger.logEvent(fragment.getActivity(), "rate app clicked from settings");
    return true;
  }
}
