/*
 * Opens the fragment's track duration dialog through showDurationDialog when the preference is
 * clicked, and reports the click as handled.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

class SettingsActionClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  SettingsActionClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    fragment.showDurationDialog();
    return true;
  }
}
