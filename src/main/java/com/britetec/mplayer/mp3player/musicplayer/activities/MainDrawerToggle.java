/*
 * Links the drawer layout's open and close events to MainActivity. After the base toggle handles
 * each event, it invalidates the activity's options menu, so the menu is rebuilt for the new
 * drawer state. updateDrawerState lets other code resync the drawer indicator on demand.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    MainDrawerToggle(MainActivity mainActivity, Activity hostActivity, DrawerLayout drawerLayout, int drawerOpen, int drawerClose) {
        super(hostActivity, drawerLayout, drawerOpen, drawerClose);
        this.activity = mainActivity;
    }

    /**
     * Redraws the drawer indicator for the drawer's present state.
     */
    void updateDrawerState() {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu();
    }
}
