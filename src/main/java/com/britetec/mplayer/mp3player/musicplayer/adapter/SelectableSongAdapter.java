/*
 * Shows a fixed song list whose rows toggle in and out of a selection set. Each tap flips the
 * song's id in selected and rebinds that row, so onBindViewHolder can paint or clear the overlay
 * color. The tap also rewrites the counter and tells the listener whether any song is still
 * selected. Selection is keyed by song id, not by position. getSelectedIds copies the set out in
 * the order songs were checked.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The songs of the track picker. A tap checks or unchecks a row; the counter shows how many are
 * checked, and the listener hears whether any is.
 */
public class SelectableSongAdapter extends RecyclerView.Adapter<SelectableSongAdapter.ViewHolder> {

    private final Activity activity;
    private final List<SongDetails> songs;
    private final TextView counter;
    /**
     * Ids of the checked songs in the order they were checked.
     */
    private final Set<Long> selected = new LinkedHashSet<>();
    private SelectionListener listener;

    public SelectableSongAdapter(Activity activity, List<SongDetails> songs, TextView counter) {
        this.activity = activity;
        this.songs = songs;
        this.counter = counter;
        // The counter starts at zero here, so it reads correctly before any tap.
        counter.setText(activity.getString(R.string.x_selected, 0));
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The checked songs' ids, in the order they were checked.
     */
    public long[] getSelectedIds() {
        // Unboxes into a new array on each call, so later taps do not change an array already
        // returned.
        long[] ids = new long[selected.size()];
        int i = 0;
        for (Long id : selected) {
            ids[i++] = id;
        }
        return ids;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SongDetails song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artist);
        holder.duration.setText(MusicUtils.makeTimeString(activity, song.duration / 1000));
        // Both branches set the background, so a recycled row does not keep another song's
        // highlight.
        if (selected.contains(song.id)) {
            holder.itemView.setBackgroundColor(ControlsHelper.getThemeColor(activity, R.attr.overlay_color));
        } else {
            holder.itemView.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null song list counts as zero rows.
        return songs != null ? songs.size() : 0;
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean hasSelection);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title, artist, duration;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.song_title);
            artist = (TextView) itemView.findViewById(R.id.song_artist);
            duration = (TextView) itemView.findViewById(R.id.duration);
            itemView.findViewById(R.id.popup_menu).setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is leaving or the data changed since layout, and songs.get
            // would fail on it.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            long id = songs.get(position).id;
            // remove returns false when the id was absent, so one call both unchecks a checked
            // song and detects an unchecked one, which is then added. Tapping id 42 twice adds it
            // and then removes it.
            if (!selected.remove(id)) {
                selected.add(id);
            }
            // Only this row is rebound, since its highlight depends only on its own id.
            notifyItemChanged(position);
            counter.setText(activity.getString(R.string.x_selected, selected.size()));
            if (listener != null) {
                // The listener gets only a boolean: true after the first check, and false once the
                // last song is unchecked.
                listener.onSelectionChanged(!selected.isEmpty());
            }
        }
    }
}
