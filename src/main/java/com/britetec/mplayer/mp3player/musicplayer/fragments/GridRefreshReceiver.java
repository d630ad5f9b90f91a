package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GridRefreshReceiver extends BroadcastReceiver {
    final ItemGridFragment fragment;

    GridRefreshReceiver(ItemGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("tag_editor_refresh_event")) {
            // A reload goes through the presenter, which leads back to onItemsLoaded and a fresh
            // song query.
            fragment.presenter.loadItems(fragment.pageTitle);
        }
    }
}
