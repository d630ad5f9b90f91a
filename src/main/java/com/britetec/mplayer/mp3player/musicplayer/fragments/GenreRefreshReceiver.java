package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GenreRefreshReceiver extends BroadcastReceiver {
    final GenreDetailFragment fragment;

    GenreRefreshReceiver(GenreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the tag-editor event triggers a reload; a reload refreshes the adapter and calls
        // bindData() again.
        if (intent.getAction().equals("tag_editor_refresh_event")) {
            fragment.loadSongs();
        }
    }
}
