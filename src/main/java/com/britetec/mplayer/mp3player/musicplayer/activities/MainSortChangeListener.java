/*
 * When the user picks a position in the sort dialog, tells MainActivity to refresh its sort order.
 * The picked index itself is not passed on.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class MainSortChangeListener implements Dialogs.PositionCallback {

    final MainActivity activity;

    MainSortChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int which) {
        activity.refreshSortOrder();
    }
}
