/*
 * Handles the items of the genre detail popup menu, acting on every song id currently in the
 * fragment's genreSongs, which it reaches through the owning ButtonClickListener.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final ButtonClickListener owner;

    PopupMenuItemListener(ButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // If no load has finished yet, the ids are built from an empty genreSongs list.
        switch (item.getItemId()) {
            case R.id.popup_add_to_queue:
                PlaybackController.addToQueue(owner.fragment.getContext(),
                        MusicUtils.getSongIds(owner.fragment.genreSongs), -1,
                        MusicUtils.ListSource.Genre);
                break;
            case R.id.popup_add_to_playlist:
                Dialogs.showAddToPlaylist(owner.fragment.getActivity(),
                        MusicUtils.getSongIds(owner.fragment.genreSongs));
                break;
        }
        // Returns false for every item, the two handled ones included; any other item id does
        // nothing.
        return false;
    }
}
