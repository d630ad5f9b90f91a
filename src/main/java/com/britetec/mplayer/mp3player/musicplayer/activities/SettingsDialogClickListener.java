/*
 * Toggles Last.fm sign-in from settings: when signed in with preferences available, it logs the
 * client out and refreshes the preference; otherwise it shows the login dialog.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;

import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class SettingsDialogClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  SettingsDialogClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    // A null appPreferences also routes to the login dialog, which then receives that null.
    if (fragment.loggedIn && fragment.appPreferences != null) {
      fragment.appPreferences.getClient(fragment.getActivity()).logout();
      fragment.updateLastFmPreference();
    } else {
      Dialogs.showLastFmLoginDialog(fragment.getActivity(), fragment, fragment.appPreferences);
    }
    return true;
  }
}
