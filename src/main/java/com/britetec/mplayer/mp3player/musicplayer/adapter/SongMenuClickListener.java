package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.helpers.menu.SongMenuHelper;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.PlaylistManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The popup of a playlist row: remove from the playlist, and the song actions. The row is read when
 * an item is clicked.
 */
class SongMenuClickListener implements PopupMenu.OnMenuItemClickListener, Dialogs.PositionCallback {
    final PlaylistDetailAdapter.SongViewHolder holder;
    private PlaylistDetailAdapter adapter;

    SongMenuClickListener(PlaylistDetailAdapter.SongViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The holder is an inner class of the adapter without a reference to it; while its row is
     * shown, the adapter is the one of the list the row sits in.
     */
    static PlaylistDetailAdapter adapterOf(RecyclerView.ViewHolder holder) {
        return holder.itemView.getParent() instanceof RecyclerView
                ? (PlaylistDetailAdapter) ((RecyclerView) holder.itemView.getParent()).getAdapter() : null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        adapter = adapterOf(holder);
        int position = holder.getAdapterPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        SongDetails song = adapter.songs.get(position);
        switch (item.getItemId()) {
            case R.id.popup_remove_from_playlist:
                PlaylistManager.removePlaylistMember(adapter.activity, adapter.playlistId, holder.getSongId());
                adapter.removeItem(position);
                adapter.notifyItemRemoved(position);
                break;
            case R.id.popup_song_play:
                new SongClickRunnable(holder).run();
                break;
            case R.id.popup_song_delete_from_device:
                Dialogs.showDeleteSongDialog(adapter.activity, adapter.activity.getString(R.string.track), song.title,
                        new long[]{song.id}, adapter, position, this);
                break;
            default:
                SongMenuHelper.handleMenuItem(adapter.activity, new ArrayList<>(Collections.singletonList(song)),
                        item.getItemId(), MusicUtils.ListSource.Playlist, song.title);
                if (item.getItemId() == R.id.popup_add_to_blacklist) {
                    adapter.removeItem(position);
                    adapter.notifyItemRemoved(position);
                }
                break;
        }
        return true;
    }

    /**
     * The delete dialog removed the song at position from the store; drops its row.
     */
    @Override
    public void onPositionSelected(int position) {
        adapter.removeItem(position);
    }
}
