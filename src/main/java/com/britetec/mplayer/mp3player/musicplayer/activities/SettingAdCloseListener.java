/*
 * Closes SettingActivity when the ad it listens to is dismissed, by finishing the activity in
 * onAdClosed.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.google.android.gms.ads.AdListener;

class SettingAdCloseListener extends AdListener {

  final SettingActivity activity;

  SettingAdCloseListener(SettingActivity activity) {
    this.activity = activity;
  }

  public void onAdClosed() {
    activity.finish();
  }
}
