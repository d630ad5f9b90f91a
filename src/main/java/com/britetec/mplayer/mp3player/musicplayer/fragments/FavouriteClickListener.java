/*
 * On click, opens the playlist detail screen through NavigationHelper. It passes the
 * "favourite_playlist" key, the fixed id -4, the localized favourite title, the Favourite default
 * playlist id and 0.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class FavouriteClickListener implements View.OnClickListener {
    final AlbumListFragment fragment;

    FavouriteClickListener(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationHelper.openPlaylistDetail(fragment.getActivity(), "favourite_playlist", -4L,
                fragment.getString(R.string.favourite),
                MusicUtils.DefaultPlaylistId.Favourite.id, 0);
    }
}
