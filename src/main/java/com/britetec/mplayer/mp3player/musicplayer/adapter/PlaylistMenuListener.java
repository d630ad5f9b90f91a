/*
 * Carries out a playlist row's popup menu choice for the playlist found at the row's adapter
 * position. Play, play next, add to queue and add to playlist are passed to
 * PlaylistManager.runPopupAction together with the chosen menu id. Delete and rename open dialogs.
 * Saving to a file runs SavePlaylistTask in the background, with a toast for progress and for the
 * result. Every path returns false.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.dialog.DeletePlaylistDialog;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.PlaylistManager;

class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistAdapter.PlaylistViewHolder holder;

    PlaylistMenuListener(PlaylistAdapter.PlaylistViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The row is looked up at click time, so if the list changes while the menu is open, this
        // picks whatever is now at that position; a row no longer in the list does nothing.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        Playlist playlist = holder.adapter.playlists.get(holder.getAdapterPosition());

        switch (item.getItemId()) {
            case R.id.popup_playlist_play:
                PlaylistManager.runPopupAction(holder.adapter.activity, playlist.id, R.id.popup_playlist_play);
                break;

            case R.id.popup_playlist_play_next:
                PlaylistManager.runPopupAction(holder.adapter.activity, playlist.id, R.id.popup_playlist_play_next);
                break;

            case R.id.popup_playlist_add_to_queue:
                PlaylistManager.runPopupAction(holder.adapter.activity, playlist.id, R.id.popup_playlist_add_to_queue);
                break;

            case R.id.popup_playlist_add_to_playlist:
                PlaylistManager.runPopupAction(holder.adapter.activity, playlist.id, R.id.popup_playlist_add_to_playlist);
                break;

            case R.id.popup_playlist_delete:
                // The dialog receives the playlist's id and name rather than the Playlist object.
                DeletePlaylistDialog deletePlaylistDialog = DeletePlaylistDialog
                                .newInstance(playlist.id, playlist.name);
                deletePlaylistDialog.show(holder.adapter.activity.getSupportFragmentManager(),
                                "PLAYLIST_DELETE");
                break;

            case R.id.popup_playlist_rename:
                Dialogs.showRenamePlaylistDialog(holder.adapter.activity, playlist, null);
                break;

            case R.id.save_as_playlist:
                // The toast is created here but first shown by the task's onPreExecute, and it is
                // then reused for the result text.
                Toast toast = Toast.makeText(holder.adapter.activity, R.string.saving_to_file, Toast.LENGTH_SHORT);
                SavePlaylistTask savePlaylistTask = new SavePlaylistTask(this, toast, playlist);
                // The task's only parameter is the application context, which it uses for the
                // export and for the result strings.
                savePlaylistTask.execute(new Context[]{holder.adapter.activity.getApplicationContext()});

                break;

            default:
                break;
        }
        // Returning false reports the click to PopupMenu as unhandled.
        return false;
    }
}
