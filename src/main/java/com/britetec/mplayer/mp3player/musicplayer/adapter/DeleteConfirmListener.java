/*
 * Called back by the delete dialog with a row position, and removes that entry from the song list
 * of the holder's adapter.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class DeleteConfirmListener implements Dialogs.PositionCallback {
    final SongMenuListener parent;

    DeleteConfirmListener(SongMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositionSelected(int position) {
        parent.holder.adapter.songs.remove(position);
    }
}
