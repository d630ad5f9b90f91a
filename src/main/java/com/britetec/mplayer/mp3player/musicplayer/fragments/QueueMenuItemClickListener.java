/*
 * Handles the queue popup's two actions. Save-as-playlist builds the queue's song list through
 * PlaylistCreator and hands it to SavePlaylistSubscriber. Clear-queue empties the queue through
 * PlaybackController at once, with no confirmation.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistCreator;

import rx.schedulers.Schedulers;

class QueueMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final PopupMenuClickListener parentListener;

    QueueMenuItemClickListener(PopupMenuClickListener clickListener) {
        this.parentListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popup_save_as_playlist: {
                // The chain is given Schedulers.io() and rx.android.schedulers.AndroidSchedulers.mainThread(). Its result reaches
                // SavePlaylistSubscriber, which opens the add-to-playlist dialog.
                PlaylistCreator.createQueuePlaylist(parentListener.fragment.getContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new SavePlaylistSubscriber(this));
                break;
            }
            case R.id.popup_clear_queue:
                PlaybackController.clearQueue();
                break;

        }

        // Returns true for every item, unknown ids included, so each click counts as handled.
        return true;
    }
}
