package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;

import java.util.List;

/**
 * The song rows of a home-screen section, without selection. In a horizontal list each row is a
 * fixed width so that the next one shows.
 */
public class SongListAdapter extends SongAdapter {

    private final boolean horizontal;

    public SongListAdapter(AppCompatActivity activity, List<SongDetails> songs, boolean horizontal) {
        super(activity, songs, null);
        this.horizontal = horizontal;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SongViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (horizontal) {
            holder.itemView.getLayoutParams().width = ArtworkUtils.dpToPx(activity, 280);
        }
        return holder;
    }
}
