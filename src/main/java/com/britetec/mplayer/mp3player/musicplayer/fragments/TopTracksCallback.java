/*
 * Receives the loaded top tracks for AlbumListFragment and shows every one of them through a
 * SongListAdapter built with true, making the section visible. A null or empty list hides the
 * whole section container instead.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.adapter.SongListAdapter;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;

import java.util.List;

class TopTracksCallback extends SimpleSubscriber<List<SongDetails>> {
    final AlbumListFragment fragment;

    TopTracksCallback(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongsLoaded(List<SongDetails> songDetails) {
        if (songDetails != null && songDetails.size() != 0) {
            // The context cast requires the host to be an AppCompatActivity.
            fragment.recyclerView.setAdapter(new SongListAdapter((AppCompatActivity) fragment.getContext(), songDetails, true));
            fragment.container.setVisibility(View.VISIBLE);
        } else {
            fragment.container.setVisibility(View.GONE);
        }
    }
}
