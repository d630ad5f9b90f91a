/*
 * Binds artist rows, each held as a Playlist, to the shared song row layout and opens the artist
 * that is tapped. setArtists swaps the list and refreshes all rows. onBindViewHolder writes the
 * name and an album-and-song count, and tags the picture with a per-position transition name that
 * onClick reuses for shared-element navigation. Each holder fixes the artist icon and hides the
 * overflow button once, when it is created.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

import java.util.List;

/**
 * The artists tab's rows (each artist as a Playlist: name, position = albums, songCount = songs); a
 * tap opens the artist.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {

    final AppCompatActivity activity;
    List<Playlist> artists;

    public ArtistAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setArtists(List<Playlist> artists) {
        this.artists = artists;
        notifyDataSetChanged();
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the song row layout. Its song_title and song_artist views hold the artist name
        // and the counts here.
        return new ArtistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        Playlist artist = artists.get(position);
        holder.name.setText(artist.name);
        // The shared-element transition to the artist screen needs the picture's name set.
        ViewCompat.setTransitionName(holder.picture, "transition_artist_art" + position);
        // For example, position 4 and songCount 12 give "4", the albums string, a bullet, then
        // makeLabel's plural text for 12.
        holder.count.setText(artist.position + " " + activity.getString(R.string.albums) + " \u2022 "
                + MusicUtils.makeLabel(activity, R.plurals.Nsongs, artist.songCount));
    }

    @Override
    public int getItemCount() {
        return artists != null ? artists.size() : 0;
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView name, count;
        final ImageView picture;

        ArtistViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.song_title);
            count = (TextView) view.findViewById(R.id.song_artist);
            picture = (ImageView) view.findViewById(R.id.album_art);
            // Set once here rather than in onBindViewHolder, because every artist row shows the
            // same icon.
            picture.setImageResource(R.drawable.ic_logo_artist_white);
            view.findViewById(R.id.popup_menu).setVisibility(View.GONE);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The transition name is rebuilt from the current adapter position so it matches
                // the name onBindViewHolder gave this row.
                NavigationHelper.openArtistWithTransition(activity, artists.get(getAdapterPosition()).id,
                        new Pair<View, String>(picture, "transition_artist_art" + getAdapterPosition()));
            }
        }
    }
}
