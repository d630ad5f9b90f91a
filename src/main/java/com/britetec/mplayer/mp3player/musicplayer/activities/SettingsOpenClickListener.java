/*
 * Opens the equalizer through NavigationHelper from the settings fragment's activity when the
 * preference is clicked, consuming the click.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class SettingsOpenClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  SettingsOpenClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    NavigationHelper.openEqualizer(fragment.getActivity());
    return true;
  }
}
