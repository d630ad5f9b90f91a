/*
 * Opens the album popup for a genre row and stores the row's adapter position at that moment.
 * GenreMenuItemListener later reads that position to choose the genre.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.R;

/**
 * Opens the album popup for the genre at the holder's position when the popup is opened.
 */
class GenreMenuClickListener implements View.OnClickListener {

    final GenreAdapter adapter;
    final RecyclerView.ViewHolder holder;
    int position;

    GenreMenuClickListener(GenreAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Captured when the popup opens, not when an item is picked. It is NO_POSITION if the row
        // is already gone.
        position = holder.getAdapterPosition();
        PopupMenu popup = new PopupMenu(adapter.activity, v);
        popup.setOnMenuItemClickListener(new GenreMenuItemListener(this));
        popup.inflate(R.menu.popup_album);
        popup.show();
    }

}
