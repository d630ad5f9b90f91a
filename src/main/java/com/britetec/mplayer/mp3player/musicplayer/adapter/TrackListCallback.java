/*
 * When a folder's songs finish loading, converts them to an id array in list order and opens the
 * add-to-playlist dialog with those ids.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

import java.util.List;

class TrackListCallback extends SimpleSubscriber<List<SongDetails>> {

    final FolderMenuItemListener parent;

    TrackListCallback(FolderMenuItemListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSongsLoaded(List<SongDetails> songs) {
        Dialogs.showAddToPlaylist(parent.holder.adapter.activity, parent.holder.adapter.getSongIds(songs));
    }

}
