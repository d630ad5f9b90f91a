/*
 * Dialog callback that removes the genre at the reported position from the genre list of the
 * adapter reached through the menu item listener's click listener.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class GenreDeleteCallback implements Dialogs.PositionCallback {

    final GenreMenuItemListener parent;

    GenreDeleteCallback(GenreMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositionSelected(int position) {
        parent.clickListener.adapter.genres.remove(position);
    }

}
