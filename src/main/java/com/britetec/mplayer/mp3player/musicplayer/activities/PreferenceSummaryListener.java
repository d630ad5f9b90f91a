/*
 * Keeps a preference's summary in step with its value by passing each proposed new value to
 * SettingsFragment.updateSummary.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {

  final SettingActivity.SettingsFragment fragment;

  final Preference preference;

  PreferenceSummaryListener(SettingActivity.SettingsFragment fragment, Preference preference) {
    this.fragment = fragment;
    this.preference = preference;
  }

  @Override
  public boolean onPreferenceChange(final Preference pref, final Object obj) {
    // The summary is set on the stored preference rather than on pref, and returning true lets the
    // new value be saved.
    SettingActivity.SettingsFragment.updateSummary(preference, obj);
    return true;
  }
}
