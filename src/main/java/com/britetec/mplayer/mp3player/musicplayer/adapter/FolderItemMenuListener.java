/*
 * Handles the popup menu of one song row in a folder listing. Each item reads the row's current
 * adapter position at click time, looks up that song in the adapter's list, and hands the song or
 * its id to playback, navigation, sharing, ringtone, detail, blacklist or delete helpers. Delete
 * goes through a confirmation dialog whose callback removes the row's song from the list. The
 * holder creates a new listener for each popup it opens, so the listener acts on that holder's
 * row.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.dialog.AddToPlaylistDialog;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class FolderItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    final FolderSongAdapter.FolderViewHolder holder;

    FolderItemMenuListener(FolderSongAdapter.FolderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item)
    {

        switch (item.getItemId())
        {
            case R.id.popup_song_play:
                // Passes the ids of the whole folder list with this row's index as the start,
                // rather than a single song.
                PlaybackController.playAll(holder.adapter.activity, MusicUtils.getSongIds(holder.adapter.songs), holder.getAdapterPosition(), -1, MusicUtils.ListSource.NA, false);
                break;
            case R.id.popup_song_play_next:
                // Play next and add to queue wrap just this song's id in a one-element array, the
                // form the controller takes.
                final long[] id = { holder.adapter.songs.get(holder.getAdapterPosition()).id };
                PlaybackController.playNext(holder.adapter.activity, id, -1, MusicUtils.ListSource.NA);
                break;
            case R.id.popup_song_addto_queue:
                final long[] idQueue = { holder.adapter.songs.get(holder.getAdapterPosition()).id };
                PlaybackController.addToQueue(holder.adapter.activity, idQueue, -1, MusicUtils.ListSource.NA);
                break;
            case R.id.popup_song_addto_playlist:
                final AddToPlaylistDialog f = AddToPlaylistDialog.newInstance(holder.adapter.songs.get(holder.getAdapterPosition()));
                // The cast requires the adapter's activity to be an AppCompatActivity so its
                // support fragment manager can be reached; the dialog is shown under the tag
                // ADD_PLAYLIST.
                f.show(((AppCompatActivity) holder.adapter.activity).getSupportFragmentManager(), "ADD_PLAYLIST");
                break;
            case R.id.popup_song_goto_album:
                NavigationHelper.gotoAlbum(holder.adapter.activity, holder.adapter.songs.get(holder.getAdapterPosition()).albumId);
                break;
            case R.id.popup_song_goto_artist:
                NavigationHelper.gotoArtist(holder.adapter.activity, holder.adapter.songs.get(holder.getAdapterPosition()).artistId);
                break;
            case R.id.popup_song_share_track:
                MusicUtils.shareTrack(holder.adapter.activity, holder.adapter.songs.get(holder.getAdapterPosition()).id);
                break;
            case R.id.popup_song_set_as_ringtone:
                MusicUtils.setRingtone(holder.adapter.activity, holder.adapter.songs.get(holder.getAdapterPosition()));
                break;
            case R.id.popup_song_delete_from_device:
                final long[] ids = { holder.adapter.songs.get(holder.getAdapterPosition()).id };
                // The list entry is not removed here; FolderItemDeleteCallback removes it when the
                // dialog reports a position.
                Dialogs.showDeleteSongDialog(holder.adapter.activity, holder.adapter.activity.getString(R.string.track), holder.adapter.songs.get(holder.getAdapterPosition()).title, ids, holder.adapter, holder.getAdapterPosition(), new FolderItemDeleteCallback(this));
                break;
            case R.id.popup_song_view_detail:
                MusicUtils.showSongDetail(holder.adapter.activity, holder.adapter.songs.get(holder.getAdapterPosition()).id, (AppCompatActivity) holder.adapter.activity);
                break;
            case R.id.popup_add_to_blacklist:
                BlacklistStore.getInstance(holder.adapter.activity).addSong(holder.adapter.songs.get(holder.getAdapterPosition()));
                Toast.makeText(holder.adapter.activity, holder.adapter.activity.getString(R.string.blacklist) + " "
                        + holder.adapter.activity.getString(R.string.done), Toast.LENGTH_SHORT).show();
                // The position is read again after the removal and still names the removed row,
                // because RecyclerView shifts adapter positions only once notifyItemRemoved is
                // dispatched.
                holder.adapter.songs.remove(holder.getAdapterPosition());
                holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                break;
        }
        // Returning false for every item, handled or not, reports the click to PopupMenu as
        // unconsumed.
        return false;
    }

}
