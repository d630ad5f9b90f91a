/*
 * Binds song rows with title, artist, formatted duration, album art and a selection highlight.
 * Selection state lives in SelectableAdapter, reached through isSelected, toggleSelection and
 * isActionModeActive, while this class supplies items, titles and the handler for bulk actions.
 * The list may be replaced by updateData or shrunk in place by the delete callback and the
 * blacklist action. Playback calls pass every id in the list with the tapped index, sourceId and
 * listSource.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.base.SelectableAdapter;
import com.britetec.mplayer.mp3player.musicplayer.helpers.menu.SongMenuHelper;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.ActionModeProvider;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Song rows that can be selected: a tap plays the list from that row, the overflow opens the song
 * popup, and a long press (or any tap while the contextual bar is up) toggles the row. Without an
 * ActionModeProvider nothing can be selected.
 */
public class SongAdapter extends SelectableAdapter<SongAdapter.SongViewHolder, SongDetails>
        implements Dialogs.PositionCallback {

    final AppCompatActivity activity;
    List<SongDetails> songs;
    /**
     * Passed with every playback and menu action; it is NA when the three-argument constructor is
     * used.
     */
    final MusicUtils.ListSource listSource;
    /**
     * The album, artist... the queue comes from; -1 for none.
     */
    long sourceId = -1;

    public SongAdapter(AppCompatActivity activity, List<SongDetails> songs, ActionModeProvider provider) {
        // Delegates with the source set to NA.
        this(activity, songs, provider, MusicUtils.ListSource.NA);
    }

    public SongAdapter(AppCompatActivity activity, List<SongDetails> songs, ActionModeProvider provider,
                        MusicUtils.ListSource listSource) {
        // The base class receives the contextual bar's menu, and performAction gets the songs
        // selected when an item of it is chosen.
        super(activity, provider, R.menu.context_menu_songs);
        this.activity = activity;
        // The list is kept by reference, so onPositionSelected and the blacklist action also
        // change the caller's list.
        this.songs = songs;
        this.listSource = listSource;
    }

    /**
     * A null list shows no rows.
     */
    public void updateData(List<SongDetails> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    public List<SongDetails> getSongs() {
        return songs;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout params from
        // its layout file.
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        SongDetails song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artist);
        // Integer division drops the remainder, e.g. 215999 becomes 215 before formatting.
        holder.duration.setText(MusicUtils.makeTimeString(activity, song.duration / 1000));
        // Art is loaded by album id and cached in memory; resetting the view first keeps a
        // recycled row from showing the previous song's art, and the default track image shows
        // meanwhile.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                MusicUtils.getAlbumArtUri(song.albumId).toString(), holder.albumArt,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_default_track_art)
                        .resetViewBeforeLoading(true)
                        .build());
        // Both branches set the background, so a recycled row that was highlighted is cleared when
        // its new song is not selected.
        if (isSelected(song)) {
            holder.container.setBackgroundColor(ControlsHelper.getThemeColor(activity, R.attr.overlay_color));
        } else {
            holder.container.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    protected SongDetails getItem(int index) {
        // Lets the base class map a selected position to its song.
        return songs.get(index);
    }

    @Override
    protected String getItemTitle(SongDetails song) {
        return song.title;
    }

    @Override
    protected void performAction(MenuItem item, ArrayList<SongDetails> selected) {
        // Bulk actions pass the selected songs with the "tracks" string as the label, whereas the
        // single-song popup passes the song title.
        SongMenuHelper.handleMenuItem(activity, selected, item.getItemId(), listSource,
                activity.getString(R.string.tracks));
    }

    /**
     * The delete dialog removed the row at position from the store; drops it from the list too.
     */
    @Override
    public void onPositionSelected(int position) {
        songs.remove(position);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener, PopupMenu.OnMenuItemClickListener {

        final TextView title, artist, duration;
        final ImageView albumArt, popupMenu;
        final FrameLayout container;

        SongViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.song_title);
            artist = (TextView) itemView.findViewById(R.id.song_artist);
            duration = (TextView) itemView.findViewById(R.id.duration);
            albumArt = (ImageView) itemView.findViewById(R.id.album_art);
            popupMenu = (ImageView) itemView.findViewById(R.id.popup_menu);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            // The holder handles row taps, long presses and overflow taps itself, and onClick
            // tells them apart by the view it receives.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            popupMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder no longer maps to a row, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The overflow check comes first, so the popup still opens while the contextual bar is
            // active.
            if (view == popupMenu) {
                PopupMenu menu = new PopupMenu(activity, view);
                menu.setOnMenuItemClickListener(this);
                menu.inflate(R.menu.popup_song);
                menu.show();
            } else if (isActionModeActive()) {
                toggleSelection(position);
            } else {
                // All ids in the list are passed with the tapped index as the start, e.g. tapping
                // row 2 starts at the third song.
                PlaybackController.playAll(activity, MusicUtils.getSongIds(songs), position, sourceId, listSource, false);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Short-circuit: for a holder with no position, toggleSelection is not called and
            // false lets the long press fall through; otherwise toggleSelection's result decides
            // whether the press is consumed.
            return getAdapterPosition() != RecyclerView.NO_POSITION && toggleSelection(getAdapterPosition());
        }

        /**
         * Reads the row when the item is clicked, so a row moved by an earlier delete is still
         * the one acted on.
         */
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            SongDetails song = songs.get(position);
            switch (item.getItemId()) {
                case R.id.popup_song_play:
                    PlaybackController.playAll(activity, MusicUtils.getSongIds(songs), position, sourceId, listSource, false);
                    break;
                case R.id.popup_song_delete_from_device:
                    Dialogs.showDeleteSongDialog(activity, activity.getString(R.string.track), song.title,
                            new long[]{song.id}, SongAdapter.this, position, SongAdapter.this);
                    break;
                default:
                    // Any other item goes to SongMenuHelper with a mutable one-song list and the
                    // song title as the label.
                    SongMenuHelper.handleMenuItem(activity, new ArrayList<>(Collections.singletonList(song)),
                            item.getItemId(), listSource, song.title);
                    // A blacklisted song leaves the library lists.
                    if (item.getItemId() == R.id.popup_add_to_blacklist) {
                        songs.remove(position);
                        // Only that row is animated out, and the rows after it move up by one.
                        notifyItemRemoved(position);
                    }
                    break;
            }
            // Every item is reported as handled.
            return true;
        }
    }
}
