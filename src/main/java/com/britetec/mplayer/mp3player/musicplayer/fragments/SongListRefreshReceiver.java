/*
 * Reloads the song list of its SongListFragment through the presenter, using the fragment's
 * current filterQuery, whenever the local "tag_editor_refresh_event" broadcast arrives.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SongListRefreshReceiver extends BroadcastReceiver {

    final SongListFragment fragment;

    SongListRefreshReceiver(SongListFragment songListFragment) {
        fragment = songListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("tag_editor_refresh_event")) {
            fragment.presenter.loadSongs(fragment.filterQuery);
        }
    }
}
