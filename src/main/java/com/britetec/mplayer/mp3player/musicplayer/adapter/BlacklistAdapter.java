/*
 * Shows blacklisted songs as rows with title and album, each with an icon that takes the song off
 * the blacklist. BlacklistRemoveListener reads and edits this adapter's songs and context
 * directly, so both fields stay package-visible and are shared with it.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.content.Context;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.base.adapter.BaseAdapter;
import com.britetec.mplayer.mp3player.musicplayer.holder.ItemBlacklistBinding;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.ArrayList;
import java.util.List;

public class BlacklistAdapter extends BaseAdapter<ItemBlacklistBinding,SongDetails> {

    List<SongDetails> songs = new ArrayList<>();

    Context context;

    public BlacklistAdapter(List<SongDetails> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    public void setSongs(List<SongDetails> songs) {
        this.songs = songs;
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(ItemBlacklistBinding binding, int position) {
        SongDetails songDetails = songs.get(position);
        binding.title.setText(songDetails.title);
        binding.subTitle.setText(songDetails.album);
        // A new listener is made on each bind and keeps this adapter together with the row's
        // position at bind time.
        binding.icon.setOnClickListener(new BlacklistRemoveListener(this,position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blacklist;
    }

    @Override
    protected View.OnClickListener getClickListener() {
        // No row-level listener is supplied; removal goes only through the icon listener set in
        // bindItem.
        return null;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }


}
