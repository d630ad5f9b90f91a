/*
 * Shows a playlist's songs in a RecyclerView, where null entries in the list stand for ad rows and
 * every other entry is a song row. setSongs installs a list either directly or through an
 * observable that inserts the null markers on an io thread and delivers the result on the main
 * thread. A song row can be tapped or dragged by its handle, and each move is mirrored into
 * MediaStore's playlist members. A swiped song row is removed through PlaylistManager, and the
 * header count is then redrawn. getItemViewType decides the row type from the null check alone.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.ItemTouchAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.ItemTouchViewHolder;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.PlaylistManager;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

import java.util.List;

import rx.schedulers.Schedulers;

public class PlaylistDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    /**
     * Selects, in setSongs, between the ad-slot observable and a direct replace.
     */
    private boolean asyncLoad;

    /**
     * Package-visible so the helper classes can reach them; songs stays null until the first list
     * is applied, which getItemCount reports as zero rows.
     */
    List<SongDetails> songs;
    AppCompatActivity activity;
    long playlistId;
    SongDragListener dragListener;
    private TextView countText;

    /**
     * Starts with no songs; setSongs fills the list. countText is the header count that a removal
     * updates, and dragListener starts a drag from a row's handle.
     */
    public PlaylistDetailAdapter(AppCompatActivity activity, long playlistId, TextView countText, SongDragListener dragListener) {
        this.activity = activity;
        this.playlistId = playlistId;
        this.countText = countText;
        this.dragListener = dragListener;
    }

    public void setSongs(List<SongDetails> songs) {
        if (asyncLoad) {
            // The list reaches the adapter only later, on the main thread, through
            // AdSlotSubscriber and applySongs, and the ad-slot insertion changes the caller's list
            // itself.
            withAdSlots(songs)
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new AdSlotSubscriber(this));

        } else {
            applySongs(songs);
        }

    }

    public rx.Observable<List<SongDetails>> withAdSlots(final List<SongDetails> songs) {
        // Lazy: the markers are inserted only when something subscribes.
        return rx.Observable.create(new AdSlotsOnSubscribe(this, songs));
    }

    /**
     * Replaces the list wholesale and redraws every row; it is also where the ad-slot observable
     * delivers its result.
     */
    void applySongs(List<SongDetails> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    /**
     * Create view holder.
     *
     * @param viewGroup view group
     * @param viewType  one of {@link #TYPE_AD} and {@link #TYPE_SONG}
     * @return view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Ad rows are inflated against the parent, while song rows are inflated without one.
        return viewType == TYPE_AD

                        ? new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_native_fb_list_playlist_detail, viewGroup, false))
                        : new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlist_item, null));
    }


    /**
     * Bind view holder.
     *
     * @param viewHolder view holder
     * @param i          position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type check reads songs.get(i) to test for null, so i must lie within the current
        // list.
        if (getItemViewType(i) == TYPE_AD) {

            ((AdViewHolder) viewHolder).bindAd();

        } else {
            SongDetails song = songs.get(i);
            ((SongViewHolder) viewHolder).titleText.setText(song.title);
            // Below 1000 the division would give 0, and the duration text is cleared instead, so a
            // recycled row drops the previous song's duration.
            if (song.duration >= 1000) {
                ((SongViewHolder) viewHolder).durationText.setText(MusicUtils.makeTimeString(activity, song.duration / 1000) + "");
            } else {
                ((SongViewHolder) viewHolder).durationText.setText("");
            }
            ((SongViewHolder) viewHolder).reorderHandle.setOnTouchListener(new SongTouchListener(this, viewHolder));

            //Album art
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MusicUtils.getAlbumArtUri(song.albumId).toString(),
                            ((SongViewHolder) viewHolder).albumArt, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                                            .cacheInMemory(true)
                                            .showImageOnLoading(R.drawable.ic_default_track_art)
                                            .resetViewBeforeLoading(true)
                                            .build());
            ((SongViewHolder) viewHolder).artistText.setText(song.artist);
        }
    }

    /**
     * Removes the item from the local list only and does not notify the RecyclerView, so callers
     * such as onItemDismiss send that notification. The header count is then recomputed from
     * getSongIds on the remaining list, with the singular word used only for exactly 1, as in "4
     * tracks".
     */
    public void removeItem(int position) {
        this.songs.remove(position);

        if (this.countText != null) {
            int trackCount = MusicUtils.getSongIds(this.songs).length;
            this.countText.setText(trackCount + " " + activity.getString(trackCount == 1 ? R.string.track : R.string.tracks));
        }
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // If MediaStore fails, the revert takes the item now at toPosition and reinserts it at
        // fromPosition; for example, a failed move from 1 to 3 puts the item back from 3 to 1.
        SongDetails temp = songs.remove(fromPosition);
        songs.add(toPosition, temp);

        // The local list is reordered before MediaStore is asked. RecyclerView is told of the move
        // only when moveItem reports success; otherwise the local list is put back.
        if (MediaStore.Audio.Playlists.Members.moveItem(activity.getContentResolver(), playlistId, fromPosition, toPosition)) {
            notifyItemMoved(fromPosition, toPosition);
        } else {
            songs.add(fromPosition, songs.remove(toPosition));
            Toast.makeText(activity, "X", Toast.LENGTH_SHORT).show();
        }
        // Returns true even when the move failed and was undone.
        return true;
    }

    @Override
    public void onItemDismiss(final int position) {
        // A null entry is an ad row, so it is not removed but only rebound; a song row is removed
        // from the MediaStore playlist first, then from the local list, and then from the view.
        if (songs.get(position) != null) {
            PlaylistManager.removePlaylistMember(activity, playlistId, songs.get(position).id);
            removeItem(position);
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every null entry becomes an ad row, wherever it sits in the list.
        return songs.get(position) == null ? TYPE_AD : TYPE_SONG;
    }

    /**
     * These are also the viewType values that onCreateViewHolder receives.
     */
    private static final int TYPE_SONG = 0;
    private static final int TYPE_AD = 1;

    /**
     * Counts the ad markers strictly before position, so [song, song, null, song] gives 1 for
     * position 3 and 0 for position 2; position must not exceed the list size.
     */
    int countAdsBefore(int position) {
        int adCount = 0;
        for (int i = 0; i < position; i++) {
            if (songs.get(i) == null) {
                adCount++;
            }
        }
        return adCount;
    }


    public class SongViewHolder extends RecyclerView.ViewHolder
                    implements View.OnClickListener, ItemTouchViewHolder {

        protected TextView titleText;
        protected TextView durationText;
        protected ImageView popupMenuButton;
        protected ImageView reorderHandle;
        protected ImageView albumArt;
        protected TextView artistText;
        protected View rowView;

        public SongViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.song_title);
            durationText = (TextView) view.findViewById(R.id.duration);
            popupMenuButton = (ImageView) view.findViewById(R.id.popup_menu);
            reorderHandle = (ImageView) view.findViewById(R.id.reorder);
            albumArt = (ImageView) view.findViewById(R.id.album_art);
            artistText = (TextView) view.findViewById(R.id.song_artist);

            rowView = view;

            // A negative playlistId hides the drag handle on song rows, and AdViewHolder does the
            // same for ad rows.
            if (playlistId < 0) reorderHandle.setVisibility(View.GONE);

            popupMenuButton.setOnClickListener(this);

            rowView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == popupMenuButton) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    PopupMenu popupMenu = new PopupMenu(activity, v);
                    popupMenu.setOnMenuItemClickListener(new SongMenuClickListener(this));

                    // The remove entry is inflated only for a positive playlistId, and before the
                    // shared song entries.
                    if (playlistId > 0) {
                        popupMenu.inflate(R.menu.popup_remove_playlist_item);
                    }

                    popupMenu.inflate(R.menu.popup_song);
                    popupMenu.show();
                }
            } else if (v == rowView) {
                // Hands the tap to SongClickRunnable 100 ms after it happens.
                new Handler().postDelayed(new SongClickRunnable(this), 100);
            }
        }

        /**
         * Returns -1 when the holder has no adapter position or its position is beyond the current
         * item count; otherwise it returns the id of the song at that position.
         */
        final long getSongId() {
            long songId = getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < getItemCount()
                            ? songs.get(getAdapterPosition()).id : -1L;

            return songId;
        }

        @Override
        public void onItemSelected() {
            // While the row is dragged it gets a grey overlay and, on API 21 and up, a 12 px lift;
            // onItemClear restores a transparent, flat row.
            itemView.setBackgroundColor(Color.parseColor("#66444444"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(12);
            }
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(0);
            }
        }

    }

    /**
     * Ad view holder.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder
                    implements ItemTouchViewHolder {
        /**
         * Exposes the owning adapter so DonationClickListener can reach its activity.
         */
        final PlaylistDetailAdapter adapter = PlaylistDetailAdapter.this;

        private TypefacedTextView titleText;
        private LinearLayout adChoicesContainer;
        private View rootView;
        private TypefacedTextView ctaText;

        public AdViewHolder(final View view) {
            super(view);
            titleText = (TypefacedTextView) view.findViewById(R.id.native_ad_title);
            ctaText = (TypefacedTextView) view.findViewById(R.id.native_ad_call_to_action);

            adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
            View reorderHandle = view.findViewById(R.id.reorder);
            // Clears any touch listener on the ad row's handle, so pressing it starts no drag.
            reorderHandle.setOnTouchListener(null);
            if (playlistId < 0) reorderHandle.setVisibility(View.GONE);
            rootView = view;
        }
        public void bindAd() {
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }


    /**
     * Called by SongTouchListener with the holder whose handle was pressed.
     */
    public interface SongDragListener {
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }

}
