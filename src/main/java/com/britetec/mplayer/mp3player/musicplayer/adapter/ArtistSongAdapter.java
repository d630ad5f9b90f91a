/*
 * Shows an artist's songs as rows in a RecyclerView. setSongs supplies the list, and
 * onBindViewHolder fills each row with title, artist, duration and album art, the art loaded
 * through Universal Image Loader. Each SongViewHolder listens both to its row and to its menu
 * button: the button opens the song popup handled by SongMenuListener, and a row tap runs
 * SongPlayRunnable after a short delay. Both helpers get the holder, which exposes this adapter.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.List;

public class ArtistSongAdapter extends RecyclerView.Adapter {

    /**
     * Null until setSongs runs, and getItemCount reports 0 rows until then.
     */
    List<SongDetails> songs;
    Activity activity;
    long artistId;

    public ArtistSongAdapter(Activity activity, long artistId) {
        this.activity = activity;
        this.artistId = artistId;
    }

    /**
     * Keeps the caller's list itself and redraws every row, with no per-item diff.
     */
    public void setSongs(List<SongDetails> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so the row root's layout_ attributes from the XML are not applied,
        // and the LayoutManager's default params are used.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item_list, null);
        SongViewHolder holder = new SongViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SongViewHolder) holder, position);

    }

    public void bindViewHolder(SongViewHolder holder, int position) {
        SongDetails song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artist);
        // Song durations are in milliseconds, so 215000 becomes 215 seconds before formatting.
        holder.duration.setText(MusicUtils.makeTimeString(activity, song.duration / 1000));
        // resetViewBeforeLoading clears a recycled row's previous art, so the placeholder shows
        // until this song's art arrives.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MusicUtils.getAlbumArtUri(song.albumId).toString(), holder.albumArt,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_default_track_art)
                        .resetViewBeforeLoading(true)
                        .build());
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView title, duration;
        protected TextView artist;
        protected ImageView popupMenu, albumArt;
        protected View itemView;
        protected FrameLayout container;

        // Lets the menu and click helpers reach the enclosing adapter
        final ArtistSongAdapter adapter = ArtistSongAdapter.this;

        public SongViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.song_title);
            artist = (TextView) itemView.findViewById(R.id.song_artist);
            duration = (TextView) itemView.findViewById(R.id.duration);
            albumArt = (ImageView) itemView.findViewById(R.id.album_art);
            popupMenu = (ImageView) itemView.findViewById(R.id.popup_menu);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            this.itemView = itemView;
            container.setBackground(null);

            this.itemView.setOnClickListener(this);
            popupMenu.setOnClickListener(this);
        }



        @Override
        public void onClick(View view) {
            if (view == popupMenu) {
                // The holder has no adapter position while its row is being removed or before
                // layout, so no menu is shown for it.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                PopupMenu menu = new PopupMenu(activity, view);
                menu.setOnMenuItemClickListener(new SongMenuListener(this));
                menu.inflate(R.menu.popup_song);
                menu.show();
            } else if (view == itemView) {
                // The Handler is made on the click's thread, the UI thread, so playback starts
                // there 100 ms after the tap.
                new Handler().postDelayed(new SongPlayRunnable(this), 100);
            }
        }
    }
}
