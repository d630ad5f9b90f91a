/*
 * Removes one song from the blacklist store and from the adapter's list when its icon is tapped,
 * then redraws the whole list.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;

class BlacklistRemoveListener implements View.OnClickListener {

    final BlacklistAdapter adapter;
    final int position;

    BlacklistRemoveListener(BlacklistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A position that is NO_POSITION or past the end of the list does nothing.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount()) {
            // The store is updated by song id, so this must run before the list entry is dropped.
            BlacklistStore.getInstance(adapter.context).removeSong(adapter.songs.get(position).id);
            adapter.songs.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
