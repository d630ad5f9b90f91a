/*
 * Handles the playlist overflow popup by turning the fragment's current songs into an id array and
 * passing it to playback, the queue, the add-to-playlist dialog or export. Save-as-playlist starts
 * a SavePlaylistTask with a "saving" toast, which the task later rewrites with its result.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class PlaylistMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistClickListener clickListener;

    PlaylistMenuItemListener(PlaylistClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Computed once for every item. The first two cases rebuild the same ids instead of using
        // this array.
        long[] songs = MusicUtils.getSongIds(clickListener.fragment.songs);

        switch (item.getItemId()) {
            case R.id.popup_add_to_queue:
                // The two popup_ cases without "playlist" in their ids tag the source as Playlist,
                // while the popup_playlist_ cases use NA.
                PlaybackController.addToQueue(clickListener.fragment.getContext(), MusicUtils.getSongIds(clickListener.fragment.songs), -1, MusicUtils.ListSource.Playlist);
                break;

            case R.id.popup_add_to_playlist:
                Dialogs.showAddToPlaylist(clickListener.fragment.getActivity(), MusicUtils.getSongIds(clickListener.fragment.songs));
                break;
            case R.id.popup_playlist_play:
                PlaybackController.playAll(clickListener.fragment.getContext(), songs, 0, -1, MusicUtils.ListSource.NA, false);
                break;
            case R.id.popup_playlist_play_next:
                PlaybackController.playNext(clickListener.fragment.getContext(), songs, -1, MusicUtils.ListSource.NA);
                break;
            case R.id.popup_playlist_add_to_queue:
                PlaybackController.addToQueue(clickListener.fragment.getContext(), songs, -1, MusicUtils.ListSource.NA);
                break;
            case R.id.popup_playlist_add_to_playlist:
                Dialogs.showAddToPlaylist(clickListener.fragment.getActivity(), songs);
                break;
            case R.id.save_as_playlist:
                // The task takes the application context as its single parameter. It shows this
                // toast in onPreExecute and reuses it for the outcome.
                Toast toast = Toast.makeText(clickListener.fragment.getContext(), R.string.saving_to_file, Toast.LENGTH_SHORT);
                SavePlaylistTask savePlaylistTask = new SavePlaylistTask(this, toast);
                savePlaylistTask.execute(clickListener.fragment.getContext().getApplicationContext());
                break;
        }
        // Returning false for every item, handled or not, tells PopupMenu the click was not
        // consumed.
        return false;
    }
}
