/*
 * Opens AboutActivity when the bound settings preference is clicked, launching it from the
 * settings fragment's host activity.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.Intent;
import android.preference.Preference;

class AboutClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  AboutClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    Intent intent = new Intent(fragment.getActivity(), AboutActivity.class);
    fragment.startActivity(intent);
    // Returning true tells the preference framework the click was handled.
    return true;
  }
}
