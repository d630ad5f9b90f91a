/*
 * Opens the blacklist screen through BlacklistActivity.start when its settings preference is
 * clicked.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

class BlacklistClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  BlacklistClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    BlacklistActivity.start(fragment.getActivity());
    // True marks the click as consumed, so no default handling follows.
    return true;
  }
}
