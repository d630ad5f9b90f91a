/*
 * Ad listener for MainActivity that, once an ad loads, asks the activity's interstitial helper to
 * load its AdMob ad and logs an analytics event.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.google.android.gms.ads.AdListener;

class MainInterstitialListener extends AdListener {

  final MainActivity activity;

  MainInterstitialListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onAdLoaded() {
    // falls back to the AdMob interstitial
    if (MainActivity.getInterstitialHelper(activity) != null) {
      MainActivity.getInterstitialHelper(activity).loadAdmobAd();
    }
    Analytics.logEvent("App Opening - failed FAN interstitial, but loaded ADMOB");
  }
}
