/*
 * Selectable RecyclerView adapter for the genre grid. updateData swaps in a genre list and a
 * parallel song list, where the song at each index supplies the album art for the genre at that
 * same index. Null genre entries become native ad rows through getItemViewType and are left
 * unbound. Plain clicks open a genre, while long clicks, or clicks during action mode, toggle
 * selection in the SelectableAdapter base. performAction expands the selected genres into their
 * songs for the song menu helper.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.base.SelectableAdapter;
import com.britetec.mplayer.mp3player.musicplayer.helpers.menu.SongMenuHelper;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.ActionModeProvider;
import com.britetec.mplayer.mp3player.musicplayer.loaders.GenreSongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

import java.util.ArrayList;
import java.util.List;

public class GenreAdapter extends SelectableAdapter {

    AppCompatActivity activity;
    /**
     * Null entries here mark ad slots, and indices in this list are the adapter positions.
     */
    List<NamedEntity> genres = new ArrayList<>();
    /**
     * Parallel to genres by index and used only for artwork.
     */
    private List<SongDetails> songs = new ArrayList<>();
    private boolean adsEnabled;

    public GenreAdapter(AppCompatActivity activity, final ActionModeProvider listener) {
        super(activity, listener, R.menu.context_menu_songs);
        this.activity = activity;
        adsEnabled = false;
    }

    public void updateData(final List<NamedEntity> newGenres, final List<SongDetails> songs) {
        genres = newGenres;
        // Both lists are kept as passed, not copied, and every row is rebound.
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    protected Object getItem(int position) {
        // Returns the genre object for the selection logic; for an ad slot this is null.
        return getGenre(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the ad slot from getItemViewType. It is inflated against the parent
        // without attaching, so its layout params apply, while genre items are inflated with no
        // parent.
        if (viewType == 1) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.ads_native_fb_grid_genre, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.view_item_genre, null);
            return new GenreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Ad rows get no binding here, so their views keep whatever the layout declares.
        if (getItemViewType(i) != 1) {
            // Any failure while binding one row is logged and swallowed, so the rest of the list
            // still binds.
            try {
                final NamedEntity genre = genres.get(i);
                ((GenreViewHolder) viewHolder).title.setText("" + genre.name);

                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                        songs != null && i < songs.size() ? MusicUtils.getAlbumArtUri(songs.get(i).albumId).toString() : null,
                        ((GenreViewHolder) viewHolder).image,
                        new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true)
                                .showImageOnLoading(ArtworkUtils.getDefaultArtwork())
                                .resetViewBeforeLoading(true)
                                .build());

                setPopupListener((GenreViewHolder) viewHolder);

                // Selection state is applied on every bind because recycled holders carry the
                // previous row's overlay.
                highlightIfSelected((GenreViewHolder) viewHolder, genre);
            } catch (Throwable e) {
                AppLog.logException(e);
            }
        }
    }

    private void highlightIfSelected(GenreViewHolder holder, NamedEntity genre) {
        if (isSelected(genre)) {
            holder.overlay.setBackgroundColor(ControlsHelper.getThemeColor(activity, R.attr.overlay_color));
        } else {
            holder.overlay.setBackground(null);
        }
    }

    private void setPopupListener(GenreViewHolder holder) {
        // The listener reads the holder's position on click, so rows moved by a delete stay right.
        holder.popupMenu.setOnClickListener(new GenreMenuClickListener(this, holder));
    }

    public long[] getSongIds(List<SongDetails> songs) {
        // Copies ids in list order. An empty list gives an empty array, and a null list throws.
        long[] ret = new long[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            ret[i] = songs.get(i).id;
        }
        return ret;
    }

    @Override
    public int getItemCount() {
        // Counts ad slots too, since they are null entries in genres.
        return genres != null ? genres.size() : 0 ;
    }

    /**
     * A single selected genre titles the contextual bar with its name.
     */
    @Override
    protected String getItemTitle(Object item) {
        return ((NamedEntity) item).name;
    }

    protected NamedEntity getGenre(int position) {
        return genres.get(position);
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        protected TextView title;
        protected ImageView image;
        protected View overlay;
        protected ImageView popupMenu;

        public GenreViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);
            popupMenu = (ImageView) view.findViewById(R.id.popup_menu);
            overlay = view.findViewById(R.id.overlay);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (isActionModeActive()) {
                // While action mode is active a tap only toggles selection instead of opening the
                // genre.
                toggleSelection(getAdapterPosition());
            } else {
                NavigationHelper.openGenreDetail(activity, genres.get(getAdapterPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no normal click follows it.
            toggleSelection(getAdapterPosition());
            return true;
        }

    }

    /**
     * Looks up the title, call-to-action and footer views of the ad layout.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        private TypefacedTextView title;
        private TypefacedTextView callToAction;
        private LinearLayout footer;
        private View itemView;

        public NativeAdViewHolder(final View itemView) {
            super(itemView);
            title = (TypefacedTextView) itemView.findViewById(R.id.native_ad_title);
            callToAction = (TypefacedTextView) itemView.findViewById(R.id.native_ad_call_to_action);
            footer = (LinearLayout) itemView.findViewById(R.id.footer);
            this.itemView = itemView;
        }
    }

    @Override
    protected void performAction(final MenuItem menuItem, final ArrayList list) {
        // Every selected genre is expanded into its songs, and the songs are acted on with the
        // Genre list source and the genre label.
        SongMenuHelper.handleMenuItem(activity, collectSongs(list),
                menuItem.getItemId(), MusicUtils.ListSource.Genre, activity.getString(R.string.genre));
    }

    private ArrayList<SongDetails> collectSongs(List<NamedEntity> entities) {
        final ArrayList<SongDetails> songs = new ArrayList<>();
        for (final NamedEntity entity : entities) {
            // Null entries are ad slots and contribute no songs.
            if (entity != null) {
                // Songs are appended per genre without merging, so a song in two selected genres
                // appears twice.
                songs.addAll(GenreSongLoader.getSongsForGenre(activity, entity.id));
            }
        }
        return songs;
    }

    // null entries are native ad slots
    @Override
    public int getItemViewType(final int position) {
        // A null genre yields type 1, the ad layout; anything else is type 0.
        return genres.get(position) != null ? 0 : 1;
    }

}
