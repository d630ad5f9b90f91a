/*
 * Receives the song list built by the save-as-playlist action and opens the add-to-playlist dialog
 * with those songs' ids, reaching the host activity through the listener chain back to
 * PlayingQueueFragment.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import java.util.List;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class SavePlaylistSubscriber extends SimpleSubscriber<List<SongDetails>> {
    final QueueMenuItemClickListener parent;

    SavePlaylistSubscriber(QueueMenuItemClickListener menuListener) {
        parent = menuListener;
    }

    @Override
    public void onSuccess(List<SongDetails> songList) {
        // getActivity() is null if the fragment was detached before the list arrived.
        Dialogs.showAddToPlaylist(parent.parentListener.fragment.getActivity(), MusicUtils.getSongIds(songList));
    }
}
