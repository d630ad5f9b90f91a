/*
 * Closes SearchActivity when the ad it listens to is dismissed, by finishing the activity in
 * onAdClosed.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.google.android.gms.ads.AdListener;

class SearchAdCloseListener extends AdListener {

  final SearchActivity activity;

  SearchAdCloseListener(SearchActivity activity) {
    this.activity = activity;
  }

  public void onAdClosed() {
    activity.finish();
  }
}
