/*
 * Handles the local "playlist_refresh_intent" broadcast that PlaylistFragment registers for, and
 * asks the fragment's presenter to reload playlists using the fragment's current auto-playlist
 * flag.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaylistRefreshReceiver extends BroadcastReceiver {

    final PlaylistFragment fragment;

    PlaylistRefreshReceiver(PlaylistFragment playlistFragment) {
        fragment = playlistFragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("playlist_refresh_intent")) {
            fragment.presenter.loadPlaylists(fragment.autoPlaylistsVisible);
        }
    }
}
