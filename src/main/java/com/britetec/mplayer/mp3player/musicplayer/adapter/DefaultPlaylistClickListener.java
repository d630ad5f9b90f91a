/*
 * Opens the detail screen for the tapped built-in playlist, passing its key, name, id and song
 * count from the adapter's items.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class DefaultPlaylistClickListener implements View.OnClickListener {

    final DefaultPlaylistAdapter adapter;

    DefaultPlaylistClickListener(DefaultPlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be the row's ViewHolder, whose current adapter
        // position then indexes items.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        // The id is narrowed to int only to look up the playlist key; the full long id is passed
        // on separately.
        NavigationHelper.openPlaylistDetail(adapter.activity, MusicUtils.getPlaylistKey((int) adapter.items.get(position).id),
                0, adapter.items.get(position).name, adapter.items.get(position).id, adapter.items.get(position).songCount);
    }
}
