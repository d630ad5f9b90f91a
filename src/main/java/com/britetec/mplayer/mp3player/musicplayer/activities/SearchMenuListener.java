/*
 * Search action-view listener: expanding the search item is allowed, while collapsing it finishes
 * SearchActivity.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class SearchMenuListener implements MenuItemCompat.OnActionExpandListener {

  final SearchActivity activity;

  SearchMenuListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    return true;
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    activity.finish();
    // False vetoes the collapse itself, since the activity is already finishing.
    return false;
  }
}
