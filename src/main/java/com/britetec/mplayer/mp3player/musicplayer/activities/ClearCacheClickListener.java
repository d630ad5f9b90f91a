/*
 * Clears the app cache through FileUtils when the preference is clicked and reports the outcome in
 * a short toast.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.utils.FileUtils;

class ClearCacheClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  ClearCacheClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    // The boolean from clearCache picks the toast: true shows the success text, false the retry
    // text.
    if (FileUtils.clearCache(fragment.getActivity())) {
      Toast.makeText(fragment.getActivity(), "Cache Cleared", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(fragment.getActivity(), "Opps! try later", Toast.LENGTH_SHORT).show();
    }
    // The click counts as handled either way.
    return true;
  }
}
