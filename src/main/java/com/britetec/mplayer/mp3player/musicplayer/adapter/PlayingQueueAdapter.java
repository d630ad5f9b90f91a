/*
 * Shows the playback queue in a RecyclerView, where rows can be tapped, dragged by a handle or
 * swiped away, and the row whose song id matches the playing one is highlighted. A tap goes
 * through a delayed PlaySongRunnable. A drag starts in PlayingQueueTouchListener through the
 * fragment's DragStartListener. Each move or removal is applied to the local list, then to
 * PlaybackController's queue, and is then reported through QueueChangedListener. Positions are
 * passed to the controller unchanged, so the local list and the controller's queue must stay in
 * the same order.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.fragments.PlayingQueueFragment;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.ItemTouchAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.ItemTouchViewHolder;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.List;

public class PlayingQueueAdapter extends RecyclerView.Adapter<PlayingQueueAdapter.PlayingQueueViewHolder> implements ItemTouchAdapter {

    private List<SongDetails> songs;
    private Activity activity;
    private boolean darkTheme;
    /**
     * Queue index read from PlaybackController at construction and in setSongs.
     * NotifyChangedRunnable rebinds this row after a tap and moves it to the tapped row.
     */
    public int currentPosition;

    /**
     * Both listeners are the same fragment passed to the constructor; dragListener is
     * package-visible so PlayingQueueTouchListener can reach it.
     */
    final DragStartListener dragListener;
    private final QueueChangedListener queueListener;

    public PlayingQueueAdapter(Activity activity, List<SongDetails> songs,
                               PlayingQueueFragment fragment) {
        this.songs = songs;
        this.activity = activity;
        this.currentPosition = PlaybackController.getQueuePosition();
        // Read once at construction, so a theme change needs a new adapter before the highlight
        // colour follows it.
        this.darkTheme = ControlsHelper.getThemeBoolean(activity, R.attr.md_dark_theme, true);

        dragListener = fragment;
        queueListener = fragment;
    }

    public void setSongs(List<SongDetails> songs) {
        this.songs = songs;
        this.currentPosition = PlaybackController.getQueuePosition();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PlayingQueueViewHolder viewHolder, int i) {
        // A position outside the list, or one holding a null song, is left as it was last bound,
        // so a recycled row keeps its old text in that case.
        if (songs.size() > i && i >=0 && songs.get(i) != null) {

            SongDetails song = songs.get(i);

            // Set the text for each view
            viewHolder.titleText.setText(song.title + "");
            // The duration is divided by 1000 before formatting, so 215000 becomes 215. The
            // empty-string append makes the result a String.
            viewHolder.durationText.setText(MusicUtils.makeTimeString(activity, song.duration / 1000) + "");

            // The highlight follows the playing song's id rather than currentPosition, so a queue
            // that holds the same song twice highlights both rows; dark themes get a translucent
            // white and light themes a translucent black.
            if (PlaybackController.getCurrentAudioId() == song.id) {
                if (darkTheme) {
                    viewHolder.rootView.setBackgroundColor(Color.parseColor("#33ffffff"));
                } else {
                    viewHolder.rootView.setBackgroundColor(Color.parseColor("#18000000"));
                }
            } else {
                viewHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Set on every bind; the listener keeps this adapter and holder and starts a drag as
            // soon as the handle is pressed.
            viewHolder.reorderHandle.setOnTouchListener(new PlayingQueueTouchListener(this, viewHolder));

        }
    }

    @Override
    public PlayingQueueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playing_queue, null);

        return new PlayingQueueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The local list is moved first, then the controller's queue with the same indices; for
        // example, a move from 2 to 5 removes item 2 and reinserts it at 5, so items 3 to 5 shift
        // up by one.
        SongDetails temp = songs.remove(fromPosition);
        songs.add(toPosition, temp);
        notifyItemMoved(fromPosition, toPosition);
        PlaybackController.moveQueueItem(fromPosition, toPosition);
        queueListener.onQueueChanged();
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The song id is read before the local removal, because the controller needs both the id
        // and the position; only after that are the local list and the view updated.
        PlaybackController.removeQueueItem(songs.get(position).id, position);
        songs.remove(position);
        notifyItemRemoved(position);
        queueListener.onQueueChanged();
    }

    public class PlayingQueueViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, ItemTouchViewHolder {

        final PlayingQueueAdapter adapter = PlayingQueueAdapter.this;

        protected TextView titleText;
        protected TextView durationText;
        protected ImageView reorderHandle;
        private View rootView;

        public PlayingQueueViewHolder(View view) {
            super(view);

            rootView = view;

            titleText = (TextView) view.findViewById(R.id.song_title);
            durationText = (TextView) view.findViewById(R.id.duration);
            reorderHandle = (ImageView) view.findViewById(R.id.reorder);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Playback starts 100 ms after the tap, and the runnable then posts a highlight
            // refresh 50 ms after that.
            new Handler().postDelayed(new PlaySongRunnable(this),
                            100);
        }

        @Override
        public void onItemSelected() {
            // While the row is dragged it gets a grey overlay and, on API 21 and up, a 12 px lift;
            // onItemClear undoes both.
            itemView.setBackgroundColor(Color.parseColor("#88444444"));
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
     * Implemented by the queue fragment, which receives the holder whose handle was pressed and
     * starts the drag.
     */
    public interface DragStartListener {
        /**
         * Called when a view is requesting a start of a drag.
         *
         * @param viewHolder The holder of the view to drag.
         */
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }

    public interface QueueChangedListener {
        /**
         * Called after an item of the queue was moved or removed.
         *
         */
        void onQueueChanged();
    }

}
