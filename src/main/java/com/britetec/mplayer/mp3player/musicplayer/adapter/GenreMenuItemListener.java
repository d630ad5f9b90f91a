/*
 * Handles the genre popup's items by loading the genre's songs through GenreSongLoader and turning
 * them into ids with the adapter's getSongIds. The ids go to the queue, the playlist picker or the
 * delete dialog. The adapter, activity, genre list and captured position all come through the
 * GenreMenuClickListener that created this listener. Every action therefore targets the row as it
 * was when the popup opened.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.loaders.GenreSongLoader;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class GenreMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final GenreMenuClickListener clickListener;

    GenreMenuItemListener(GenreMenuClickListener listener) {
        clickListener = listener;
    }

    /**
     * Each action loads the genre's songs again at click time, using the captured position.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popup_add_to_queue:
                // Passes -1 and ListSource.NA where the album menu passes the album id and
                // ListSource.Album.
                PlaybackController.addToQueue(clickListener.adapter.activity, clickListener.adapter.getSongIds(GenreSongLoader.getSongsForGenre(clickListener.adapter.activity, clickListener.adapter.genres.get(clickListener.position).id)), -1, MusicUtils.ListSource.NA);
                break;
            case R.id.popup_add_to_playlist:
                Dialogs.showAddToPlaylist(clickListener.adapter.activity, clickListener.adapter.getSongIds(GenreSongLoader.getSongsForGenre(clickListener.adapter.activity, clickListener.adapter.genres.get(clickListener.position).id)));
                break;
            case R.id.popup_delete_from_device:
                // The songs are loaded before the dialog so their ids travel with the genre's name
                // and position.
                long[] ids = clickListener.adapter.getSongIds(GenreSongLoader.getSongsForGenre(clickListener.adapter.activity, clickListener.adapter.genres.get(clickListener.position).id));
                // On confirm, GenreDeleteCallback removes the genre entry at that position.
                Dialogs.showDeleteSongDialog(clickListener.adapter.activity, clickListener.adapter.activity.getString(R.string.genre), clickListener.adapter.genres.get(clickListener.position).name, ids, clickListener.adapter, clickListener.position, new GenreDeleteCallback(this));
                break;
        }
        // Returns false for every item, whether or not it was handled.
        return false;
    }

}
