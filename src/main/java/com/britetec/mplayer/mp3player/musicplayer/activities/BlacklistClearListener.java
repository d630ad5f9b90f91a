/*
 * When the user confirms, empties the stored blacklist, gives the activity's adapter an empty song
 * list and shows the empty state, so the screen matches the cleared store.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import java.util.ArrayList;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class BlacklistClearListener implements Dialogs.ConfirmCallback {

    final BlacklistActivity activity;

    BlacklistClearListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        BlacklistStore.getInstance(activity).clearBlacklist();
        activity.adapter.setSongs(new ArrayList());
        activity.showEmptyState();
    }
}
