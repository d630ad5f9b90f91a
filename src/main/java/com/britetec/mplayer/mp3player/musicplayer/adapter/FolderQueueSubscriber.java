/*
 * Receives a folder's loaded songs and appends them to the playback queue, marked as coming from a
 * folder.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.List;

class FolderQueueSubscriber extends SimpleSubscriber<List<SongDetails>> {
    final FolderMenuItemListener listener;

    FolderQueueSubscriber(FolderMenuItemListener folderMenuItemListener) {
        this.listener = folderMenuItemListener;
    }

    @Override
    public void onNext(List<SongDetails> songs) {
        // Ids come from the adapter's getSongIds in folder order, and -1 is passed as the source
        // id.
        PlaybackController.addToQueue(listener.holder.adapter.activity, listener.holder.adapter.getSongIds(songs),
                -1, MusicUtils.ListSource.Folder);
    }
}
