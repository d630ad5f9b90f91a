/*
 * Receives the songs loaded for a folder's delete action and opens the delete confirmation dialog
 * for their ids. The callback it passes drops the folder row from the adapter's folder list once
 * the dialog reports a position.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.List;

class FolderDeleteSubscriber extends SimpleSubscriber<List<SongDetails>> {

    final FolderMenuItemListener parent;

    FolderDeleteSubscriber(FolderMenuItemListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSongsLoaded(List<SongDetails> songs) {
        // Ids follow the order of the loaded list; an empty list yields an empty array and takes
        // the else branch.
        long[] ids = parent.holder.adapter.getSongIds(songs);
        // With exactly one song the dialog shows the folder's name; otherwise it shows a
        // song-count label, e.g. a songCount of 5 gives the Nsongs plural text for 5.
        if (ids.length == 1) {
            Dialogs.showDeleteSongDialog(parent.holder.adapter.activity, parent.holder.adapter.activity.getString(R.string.folder), parent.holder.adapter.folders.get(parent.holder.position).name,ids, parent.holder.adapter, parent.holder.position,new FolderRemoveListener(this));
        } else {
            String description = MusicUtils.makeLabel(parent.holder.adapter.activity, R.plurals.Nsongs, parent.holder.adapter.folders.get(parent.holder.position).songCount);
            Dialogs.showDeleteSongDialog(parent.holder.adapter.activity, parent.holder.adapter.activity.getString(R.string.folder),description , ids, parent.holder.adapter, parent.holder.position,new FolderDeleteListener(this));
        }
    }

}
