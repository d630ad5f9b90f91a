/*
 * On click, opens the playlist detail screen through NavigationHelper. It passes the
 * "navigate_playlist_lastadded" key, the fixed id -1, the localized last-added title, the
 * LastAdded default playlist id and 0.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class LastAddedClickListener implements View.OnClickListener {
    final AlbumListFragment fragment;

    LastAddedClickListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationHelper.openPlaylistDetail(fragment.getActivity(), "navigate_playlist_lastadded",
                -1L, fragment.getString(R.string.playlist_last_added),
                MusicUtils.DefaultPlaylistId.LastAdded.id, 0);
    }
}
