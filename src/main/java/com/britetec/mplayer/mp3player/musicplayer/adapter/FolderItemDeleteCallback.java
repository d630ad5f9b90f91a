/*
 * After a song delete is confirmed from a folder row's menu, removes the song at the reported
 * position from the folder song adapter's list, and does nothing when that list is null.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class FolderItemDeleteCallback implements Dialogs.PositionCallback {

    final FolderItemMenuListener parent;

    FolderItemDeleteCallback(FolderItemMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositionSelected(int position) {
        if (parent.holder.adapter.songs != null)
        parent.holder.adapter.songs.remove(position);
    }

}
