/*
 * Lists four fixed built-in playlists, last added, top tracks, recently played and favourite, each
 * drawn over the same default artwork with an icon chosen by its id. The items are built once in
 * the constructor with a song count of zero. A tap goes to DefaultPlaylistClickListener, which
 * reads items and activity from this adapter to open the playlist.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.base.adapter.BaseAdapter;
import com.britetec.mplayer.mp3player.musicplayer.holder.ItemDefaultPlaylistBinding;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultPlaylistAdapter extends BaseAdapter<ItemDefaultPlaylistBinding, Playlist> {

    List<Playlist> items;

    Activity activity;

    public DefaultPlaylistAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
        // Insertion order is display order, and each song count starts at 0 and is passed on
        // unchanged by the click listener.
        items.add(new Playlist(MusicUtils.DefaultPlaylistId.LastAdded.id, activity.getString(MusicUtils.DefaultPlaylistId.LastAdded.nameRes), 0));
        items.add(new Playlist(MusicUtils.DefaultPlaylistId.TopTracks.id, activity.getString(MusicUtils.DefaultPlaylistId.TopTracks.nameRes), 0));
        items.add(new Playlist(MusicUtils.DefaultPlaylistId.RecentlyPlayed.id, activity.getString(MusicUtils.DefaultPlaylistId.RecentlyPlayed.nameRes), 0));
        items.add(new Playlist(MusicUtils.DefaultPlaylistId.Favourite.id, activity.getString(MusicUtils.DefaultPlaylistId.Favourite.nameRes), 0));

    }

    @Override
    protected void bindItem(ItemDefaultPlaylistBinding binding, int position) {
        Playlist item = items.get(position);
        binding.title.setText(item.name + "");
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("drawable://" + ArtworkUtils.getDefaultArtwork(),
                binding.background,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .cacheInMemory(false)
                        .showImageOnLoading(R.drawable.beats_album_art_4)
                        .resetViewBeforeLoading(true)
                        .build());
        // The long id is narrowed to int for the switch in applyIcon.
        applyIcon(binding, (int) item.id);

    }

    private void applyIcon(ItemDefaultPlaylistBinding binding, int id) {
        // Only ids -1 to -4 set an icon; any other id leaves the view's current image as it was.
        switch (id) {
            case -1: {
                binding.icon.setImageResource(R.drawable.logo_ic_album_white_24dp);
                break;
            }
            case -2: {
                binding.icon.setImageResource(R.drawable.ic_history_white_24dp);
                break;
            }
            case -3: {
                binding.icon.setImageResource(R.drawable.ic_equalizer_black_24dp);
                break;
            }
            case -4: {
                binding.icon.setImageResource(R.drawable.ic_favorite_black_24dp);
                // Only this case sets a color filter; the other three cases leave any existing
                // filter in place.
                binding.icon.setColorFilter(Color.WHITE);

                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_default_playlist;
    }

    @Override
    protected View.OnClickListener getClickListener() {
        // A new listener is returned on every call, holding only a reference to this adapter.
        return new DefaultPlaylistClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
