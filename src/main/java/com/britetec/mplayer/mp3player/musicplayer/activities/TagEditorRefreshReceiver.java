/*
 * Reruns SearchActivity's current query when a tag editor refresh broadcast arrives, so the
 * results reflect edited tags.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TagEditorRefreshReceiver extends BroadcastReceiver {

  final SearchActivity activity;

  TagEditorRefreshReceiver(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Other actions are ignored, and the intent must carry a non-null action for this check.
    if (intent.getAction().equals("tag_editor_refresh_event")) {
      activity.search(activity.query);
    }
  }
}
