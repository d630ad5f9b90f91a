/*
 * Passes a tapped drawer item to MainActivity.handleNavigationItem and then closes all drawers.
 * Returning true tells NavigationView to show the item as selected.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        activity.handleNavigationItem(menuItem);
        activity.drawer.closeDrawers();
        return true;
    }
}
