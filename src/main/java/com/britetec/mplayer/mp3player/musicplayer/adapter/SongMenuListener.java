/*
 * Handles the song popup for ArtistSongAdapter rows: each case reads the song at the holder's
 * current adapter position from the adapter's song list and passes it to playback, navigation,
 * sharing, ringtone, tag editing, detail, deletion or blacklist handling. Playing from here uses
 * the Artist source with no source id, while play next and add to queue use NA. The position is
 * read again in each case rather than once at the top, and the deletion and blacklist cases shrink
 * the adapter's list.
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
import com.britetec.mplayer.mp3player.musicplayer.utils.FragmentSource;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

class SongMenuListener implements PopupMenu.OnMenuItemClickListener {

    final ArtistSongAdapter.SongViewHolder holder;

    SongMenuListener(ArtistSongAdapter.SongViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.popup_song_play:
                // Starts the whole artist list at this row, with -1 as the source id.
                PlaybackController.playAll(holder.adapter.activity, MusicUtils.getSongIds(holder.adapter.songs),
                        holder.getAdapterPosition(), -1, MusicUtils.ListSource.Artist, false);
                break;
            case R.id.popup_song_play_next:
                // A one-element array, so only this song is placed next.
                long[] playNextId = new long[]{holder.adapter.songs.get(holder.getAdapterPosition()).id};
                PlaybackController.playNext(holder.adapter.activity, playNextId, -1, MusicUtils.ListSource.NA);
                break;
            case R.id.popup_song_addto_queue:
                long[] queue = new long[]{holder.adapter.songs.get(holder.getAdapterPosition()).id};
                PlaybackController.addToQueue(holder.adapter.activity, queue, -1, MusicUtils.ListSource.NA);
                break;
            case R.id.popup_song_addto_playlist:
                // The cast is needed to reach the support fragment manager; the dialog is shown
                // under the "ADD_PLAYLIST" tag.
                AddToPlaylistDialog.newInstance(holder.adapter.songs.get(holder.getAdapterPosition())).show(((AppCompatActivity)
                        holder.adapter.activity).getSupportFragmentManager(), "ADD_PLAYLIST");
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
                long[] songId = new long[]{holder.adapter.songs.get(holder.getAdapterPosition()).id};
                // The adapter and position let the dialog report back; DeleteConfirmListener then
                // removes that row from holder.adapter.songs.
                Dialogs.showDeleteSongDialog(holder.adapter.activity, holder.adapter.activity.getString(R.string.track),
                        holder.adapter.songs.get(holder.getAdapterPosition()).title, songId,
                        holder.adapter, holder.getAdapterPosition(), new DeleteConfirmListener(this));
                break;
            case R.id.popup_song_edit_tag_editor:
                // The tag editor gets the song id, album id, row position and the artist
                // fragment's index.
                NavigationHelper.openTagEditor(holder.adapter.activity, holder.adapter.songs.get(holder.getAdapterPosition()).id,
                        holder.adapter.songs.get(holder.getAdapterPosition()).albumId, holder.getAdapterPosition(), FragmentSource.FragmentType.ARTIST_FRAGMENT.index);
                break;
            case R.id.popup_song_view_detail:
                MusicUtils.showSongDetail(holder.adapter.activity, holder.adapter.songs.get(holder.getAdapterPosition()).id,
                        (AppCompatActivity) holder.adapter.activity);
                break;
            case R.id.popup_add_to_blacklist:
                // Adds the whole song object to the blacklist store, shows a confirmation toast,
                // then drops the row from the list and animates its removal.
                BlacklistStore.getInstance(holder.adapter.activity).addSong(holder.adapter.songs.get(holder.getAdapterPosition()));
                Toast.makeText(holder.adapter.activity, holder.adapter.activity.getString(R.string.blacklist) + " " + holder.adapter.activity.getString(R.string.done), Toast.LENGTH_SHORT).show();
                holder.adapter.songs.remove(holder.getAdapterPosition());
                holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                break;
        }
        // Every case, and any unmatched id, returns false.
        return false;
    }
}
