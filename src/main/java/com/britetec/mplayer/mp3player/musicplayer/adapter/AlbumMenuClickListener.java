package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.R;

/**
 * Opens the album popup for the genre at the position captured when the row was bound.
 */
class AlbumMenuClickListener implements View.OnClickListener {

    final GenreAdapter adapter;
    final int position;

    AlbumMenuClickListener(GenreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.activity, v);
        popup.setOnMenuItemClickListener(new AlbumMenuItemListener(this));
        popup.inflate(R.menu.popup_album);
        popup.show();
    }

}
