/*
 * Reloads the fragment's songs when a local "tag_editor_refresh_event" broadcast arrives. It
 * reuses the ACTION argument, so the same loader that first filled the list runs again.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaylistDetailRefreshReceiver extends BroadcastReceiver {
    final PlaylistDetailFragment fragment;

    PlaylistDetailRefreshReceiver(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with a null action would throw here, since equals is called on it.
        if (action.equals("tag_editor_refresh_event")) {
            fragment.navigateToAction(fragment.getArguments().getString("ACTION"));
        }
    }
}
