/*
 * On click, opens the playlist detail screen through NavigationHelper. It passes the
 * "navigate_playlist_recent" key, the fixed id -2, the localized recently-played title, the
 * RecentlyPlayed default playlist id and 0.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class RecentClickListener implements View.OnClickListener {
    final AlbumListFragment fragment;

    RecentClickListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationHelper.openPlaylistDetail(fragment.getActivity(), "navigate_playlist_recent",
                -2L, fragment.getString(R.string.playlist_recently_played),
                MusicUtils.DefaultPlaylistId.RecentlyPlayed.id, 0);
    }
}
