/*
 * Opens the folder popup from a row's overflow icon and records the row's current adapter position
 * for FolderMenuItemListener to read.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.R;

class FolderMenuListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final RecyclerView.ViewHolder holder;
    /**
     * Not final because it is written on each click, then read later by the item listener.
     */
    int position;

    FolderMenuListener(FolderAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        position = holder.getAdapterPosition();
        PopupMenu menu = new PopupMenu(adapter.activity, v);
        menu.setOnMenuItemClickListener(new FolderMenuItemListener(this));
        // Reuses the album popup menu; FolderMenuItemListener acts on its add-to-queue,
        // add-to-playlist and delete ids.
        menu.inflate(R.menu.popup_album);
        menu.show();
    }
}
