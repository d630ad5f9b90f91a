/*
 * Pushes the lock screen album art setting to PlaybackController whenever its preference changes.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

class SettingsToggleListener implements Preference.OnPreferenceChangeListener {

  final SettingActivity.SettingsFragment fragment;

  SettingsToggleListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceChange(Preference pref, Object obj) {
    // The change listener fires before the new value is saved, so the stored flag still holds the
    // old value and negating it gives the new state; obj is not read.
    PlaybackController.setLockScreenAlbumArt(!AppSettings.getInstance(fragment.getActivity()).isLockScreenArtEnabled());
    return true;
  }
}
