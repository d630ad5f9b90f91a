/*
 * Binds a list of albums to a grid of title-and-artwork cards and routes taps on them. setAlbums
 * replaces the list and refreshes the whole grid. onBindViewHolder fills each card and gives its
 * image a per-position transition name, which the holder rebuilds on a tap so NavigationHelper can
 * animate the art into the album screen. The overflow menu looks up the album's song ids through
 * AppStateDataSource and hands them to PlaybackController or Dialogs. Until setAlbums is called
 * the list is null and the grid shows no cards.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.data.AppStateDataSource;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

import java.util.List;

/**
 * The albums tab's grid: a tap opens the album, the overflow adds the album's songs to the queue or
 * a playlist, or deletes them.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> implements Dialogs.PositionCallback {

    final AppCompatActivity activity;
    /**
     * Holds the list passed to setAlbums, not a copy, so onPositionSelected's remove changes the
     * caller's list object as well.
     */
    List<Album> albums;

    public AlbumAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        // Rebinds every visible card, since the adapter is not told which albums changed.
        notifyDataSetChanged();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the layout's layout_ attributes apply. The genre card layout supplies the title,
        // image and popup_menu ids used here.
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        holder.title.setText(album.title);
        // The shared-element transition to the album screen needs the art's name set.
        ViewCompat.setTransitionName(holder.image, "transition_album_art" + position);
        // resetViewBeforeLoading clears a recycled card's previous image, and the default artwork
        // shows until this album's art arrives. cacheInMemory keeps the decoded bitmap for when
        // the card comes back into view.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                MusicUtils.getAlbumArtUri(album.id).toString(), holder.image,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true)
                        .showImageOnLoading(ArtworkUtils.getDefaultArtwork())
                        .resetViewBeforeLoading(true)
                        .build());
    }

    @Override
    public int getItemCount() {
        // A null list, before setAlbums runs, counts as zero cards.
        return albums != null ? albums.size() : 0;
    }

    /**
     * The delete dialog removed the album's songs from the store; drops the album too.
     */
    @Override
    public void onPositionSelected(int position) {
        albums.remove(position);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            PopupMenu.OnMenuItemClickListener {

        final TextView title;
        final ImageView image;
        final View popupMenu;

        AlbumViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);
            popupMenu = view.findViewById(R.id.popup_menu);
            // One listener serves both the card and its overflow icon, and onClick tells them
            // apart by the view passed in.
            view.setOnClickListener(this);
            popupMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the card is being removed or the data changed since layout.
            // albums.get would fail on it, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == popupMenu) {
                PopupMenu menu = new PopupMenu(activity, v);
                menu.setOnMenuItemClickListener(this);
                menu.inflate(R.menu.popup_album);
                menu.show();
            } else {
                // The name is rebuilt from the same position as in onBindViewHolder, so position 3
                // gives transition_album_art3 on both sides.
                NavigationHelper.openAlbumWithTransition(activity, albums.get(position).id,
                        new Pair<View, String>(image, "transition_album_art" + position));
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The position is read again at menu-click time because rows may have moved while the
            // popup was open.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            Album album = albums.get(position);
            // The songs are fetched before the switch, so any menu item, including one no case
            // matches, runs this query.
            long[] ids = MusicUtils.getSongIds(new AppStateDataSource(activity).getAlbumSongs(album.id));
            switch (item.getItemId()) {
                case R.id.popup_add_to_queue:
                    PlaybackController.addToQueue(activity, ids, album.id, MusicUtils.ListSource.Album);
                    break;
                case R.id.popup_add_to_playlist:
                    Dialogs.showAddToPlaylist(activity, ids);
                    break;
                case R.id.popup_delete_from_device:
                    // The adapter is passed in twice, the second time as the callback, which is
                    // how onPositionSelected receives this position.
                    Dialogs.showDeleteSongDialog(activity, activity.getString(R.string.sort_order_entry_album), album.title,
                            ids, AlbumAdapter.this, position, AlbumAdapter.this);
                    break;
            }
            // Returns true for every item, whether or not a case handled it.
            return true;
        }
    }
}
