/*
 * On a "tag_editor_refresh_event" broadcast, redisplays the fragment's album art, then asks its
 * presenter to reload the songs for its albumId. Broadcasts with any other action are ignored.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumDetailRefreshReceiver extends BroadcastReceiver {

    final AlbumDetailFragment fragment;

    AlbumDetailRefreshReceiver(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("tag_editor_refresh_event")) {
            // reload album art
            fragment.loadAlbumArt();

            // reload data now
            fragment.presenter.loadSongs(fragment.albumId);
        }
    }
}
