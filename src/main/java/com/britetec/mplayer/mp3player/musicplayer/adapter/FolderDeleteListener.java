/*
 * Dialog callback that removes the folder at the reported position from the folder list of the
 * adapter reached through the subscriber's menu listener.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class FolderDeleteListener implements Dialogs.PositionCallback {

    final FolderDeleteSubscriber parent;

    FolderDeleteListener(FolderDeleteSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onPositionSelected(int position) {
        parent.parent.holder.adapter.folders.remove(position);
    }

}
