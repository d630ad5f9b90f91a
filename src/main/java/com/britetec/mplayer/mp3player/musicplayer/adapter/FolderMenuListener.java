package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.R;

class FolderMenuListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final int position;

    FolderMenuListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The same album popup menu layout is reused for folders.
        PopupMenu menu = new PopupMenu(adapter.activity, v);
        menu.setOnMenuItemClickListener(new FolderMenuItemListener(this));
        menu.inflate(R.menu.popup_album);
        menu.show();
    }
}
