/*
 * Takes the text typed into the track duration cutoff dialog and stores it in the fragment's
 * settings as a millisecond value.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

class DurationCutoffInputCallback implements MaterialDialog.InputCallback {

  final SettingActivity.SettingsFragment fragment;

  DurationCutoffInputCallback(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onInput(MaterialDialog dialog, CharSequence input) {
    // For example, input " 45 " is trimmed to 45 and saved as 45000; empty input saves 0, and that
    // branch does not call dismiss.
    if (!TextUtils.isEmpty(input)) {
      // input is in seconds, stored in milliseconds
      fragment.settings.setTrackDurationCutoff((1000 * Integer.parseInt(input.toString().trim())));
      dialog.dismiss();
    } else {
      fragment.settings.setTrackDurationCutoff(0);
    }
  }
}
