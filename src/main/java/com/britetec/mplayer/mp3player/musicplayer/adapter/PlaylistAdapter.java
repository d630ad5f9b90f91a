/*
 * Lists playlists in a RecyclerView, each row showing a name, a track count and a popup menu
 * button. setPlaylists swaps in a new list and redraws every row. A tap on the row's overlay opens
 * the playlist detail screen. The menu button opens a popup whose actions PlaylistMenuListener
 * carries out for the playlist at the row's position. Both paths look up the position at tap time
 * and ignore rows that no longer have one.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    /**
     * Package-visible, like activity, so PlaylistMenuListener can read them through the holder;
     * setPlaylists may set a null list, which getItemCount treats as empty.
     */
    List<Playlist> playlists = new ArrayList<>();
    AppCompatActivity activity = null;

    public PlaylistAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setPlaylists(List<Playlist> data) {
        this.playlists = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder viewHolder, int i) {
        Playlist playlist = playlists.get(i);

        // Only the first character is upper-cased, so "rock mix" shows as "Rock mix"; an empty or
        // null name leaves the previous text in place.
        try {
            if (!TextUtils.isEmpty(playlist.name)) {
                viewHolder.titleText.setText(
                                playlist.name.substring(0, 1).toUpperCase()
                                                + playlist.name.substring(1));
            }
        } catch (NullPointerException npe) {
            AppLog.logException(npe);
        }

        // Counts of 0 and 1 take the singular word and every other count the plural, so 1 gives "1
        // track" and 3 gives "3 tracks".
        if (playlist.songCount != 1 && playlist.songCount != 0) {
            viewHolder.trackCountText.setText(playlist.songCount + " " + activity.getString(R.string.tracks));
        } else {
            viewHolder.trackCountText.setText(playlist.songCount + " " + activity.getString(R.string.track));
        }
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent without being attached, so the row takes its layout params
        // from the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist, viewGroup, false);

        return new PlaylistViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return playlists != null ? playlists.size() : 0;
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Exposes the owning adapter so PlaylistMenuListener can reach its list and activity.
         */
        final PlaylistAdapter adapter = PlaylistAdapter.this;

        protected TextView titleText;
        protected ImageView popupMenuButton;
        protected TypefacedTextView trackCountText;
        protected View overlay;

        public PlaylistViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.title);
            popupMenuButton = (ImageView) view.findViewById(R.id.popup_menu);
            trackCountText = (TypefacedTextView) view.findViewById(R.id.ttv_track_count);
            overlay = view.findViewById(R.id.overlay);

            popupMenuButton.setOnClickListener(this);
            // Both views share this holder as their listener, and onClick tells them apart by
            // identity.
            overlay.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == popupMenuButton) {
                // The row is no longer bound to an item, so there is nothing to act on.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                // The menu listener is given the holder rather than the playlist, so the item is
                // chosen when a menu entry is picked, not when the menu opens.
                PopupMenu popupMenu = new PopupMenu(activity, v);
                popupMenu.setOnMenuItemClickListener(new PlaylistMenuListener(this));
                popupMenu.inflate(R.menu.popup_playlist);

                popupMenu.show();

            } else if (v == overlay && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Open playlist
                NavigationHelper.openPlaylistDetail(activity
                                , MusicUtils.getPlaylistKey((int) playlists.get(getAdapterPosition()).id)
                                , 0
                                , playlists.get(getAdapterPosition()).name
                                , playlists.get(getAdapterPosition()).id
                                , playlists.get(getAdapterPosition()).songCount);
            }
        }

    }
}
