/*
 * On click, opens the playlist detail screen through NavigationHelper. It passes the
 * "navigate_playlist_toptracks" key, the fixed id -3, the localized top-tracks title, the
 * TopTracks default playlist id and 0.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class TopTracksClickListener implements View.OnClickListener {

    final AlbumListFragment fragment;

    TopTracksClickListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationHelper.openPlaylistDetail(fragment.getActivity(),
                "navigate_playlist_toptracks", -3L,
                fragment.getString(R.string.playlist_top_tracks),
                MusicUtils.DefaultPlaylistId.TopTracks.id, 0);
    }
}
