/*
 * Renders a mixed result list in which each element's class decides the row kind. getItemViewType
 * maps the class to one of four view types, onCreateViewHolder picks a layout per type, and
 * onBindViewHolder fills the row using the same class checks. A single ViewHolder class serves
 * every layout, so each layout must supply the view ids its bind path uses. Clicks look up the
 * element again by adapter position and act according to its class.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.SearchActivity;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The search results as the data source gives them: a header String before each section, then
 * its songs (SongDetails), albums (Album, the album model) and artists (Playlist, the
 * artist model). Tapping a song plays it; tapping an album or artist opens it in MainActivity.
 * Touching any row lets SearchActivity hide the keyboard.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ResultViewHolder> {

    /**
     * Song and album types both inflate the track layout. Only header and artist rows get a layout
     * of their own.
     */
    private static final int TYPE_HEADER = 0, TYPE_SONG = 1, TYPE_ALBUM = 2, TYPE_ARTIST = 3;

    private final SearchActivity activity;
    /**
     * A wildcard list, because Strings, SongDetails, Album and Playlist elements are mixed
     * together in it.
     */
    private List<?> results;

    public SearchAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows results as they are (null shows nothing). The rows do not depend on query.
     */
    public void setResults(List<?> results, String query) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = results.get(position);
        if (item instanceof String) return TYPE_HEADER;
        if (item instanceof SongDetails) return TYPE_SONG;
        if (item instanceof Album) return TYPE_ALBUM;
        // Anything that is not a String, SongDetails or Album is treated as an artist, and
        // onBindViewHolder then casts it to Playlist.
        return TYPE_ARTIST;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, TYPE_ALBUM (2) is neither header nor artist, so it falls through to the
        // track layout.
        int layout = viewType == TYPE_HEADER ? R.layout.item_search_header
                : viewType == TYPE_ARTIST ? R.layout.item_search_artist : R.layout.item_search_track;
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        Object item = results.get(position);
        if (item instanceof String) {
            holder.title.setText((String) item);
        } else if (item instanceof SongDetails) {
            SongDetails song = (SongDetails) item;
            // Song rows show the title, the artist and the art of the song's album.
            holder.bind(song.title, song.artist, song.albumId);
        } else if (item instanceof Album) {
            // For albums, title is the album name and data the artist.
            Album album = (Album) item;
            holder.bind(album.title, album.data, album.id);
        } else {
            Playlist artist = (Playlist) item;
            holder.title.setText(artist.name);
            // The count is passed twice: once to choose the plural form and once as the format
            // argument, so 1 picks the singular form and fills in 1.
            holder.subtitle.setText(activity.getResources().getQuantityString(R.plurals.Nsongs,
                    artist.songCount, artist.songCount));
        }
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title, subtitle;
        final ImageView albumArt;

        ResultViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            albumArt = (ImageView) itemView.findViewById(R.id.album_art);
            // Both listeners are set on every row type, headers included. Touches go to the
            // activity and clicks to this holder.
            itemView.setOnTouchListener(activity);
            itemView.setOnClickListener(this);
        }

        void bind(String titleText, String subtitleText, long albumId) {
            title.setText(titleText);
            subtitle.setText(subtitleText);
            // Binds the art through the album-art URI. The default track art shows while loading,
            // and the recycled image is cleared first.
            ImageLoader.getInstance().displayImage(MusicUtils.getAlbumArtUri(albumId).toString(), albumArt,
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .showImageOnLoading(R.drawable.ic_default_track_art)
                            .resetViewBeforeLoading(true)
                            .build());
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            Object item = results.get(position);
            // Header Strings match no branch, so tapping a header does nothing.
            if (item instanceof SongDetails) {
                // A one-element id array starting at index 0 plays just this song.
                PlaybackController.playAll(activity, new long[]{((SongDetails) item).id}, 0, -1,
                        MusicUtils.ListSource.NA, false);
            } else if (item instanceof Album) {
                NavigationHelper.gotoAlbum(activity, ((Album) item).id);
            } else if (item instanceof Playlist) {
                NavigationHelper.gotoArtist(activity, ((Playlist) item).id);
            }
        }
    }
}
