/*
 * Applies the colored navigation bar toggle: stores the new boolean in AppSettings and recolors
 * the navigation bar right away with the primary color.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;

class SettingsBooleanListener implements Preference.OnPreferenceChangeListener {

  final SettingActivity.SettingsFragment fragment;

  SettingsBooleanListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceChange(Preference pref, Object obj) {
    // obj must be a Boolean, as a switch or checkbox preference supplies; any other type fails the
    // cast.
    AppSettings.getInstance(fragment.getActivity()).setColoredNavBar(((Boolean) obj));
    ControlsHelper.colorNavigationBar(fragment.getActivity(), ((Boolean) obj), AppSettings.getInstance(fragment.getActivity()).getPrimaryColor());
    // True lets the preference persist the value as well.
    return true;
  }
}
