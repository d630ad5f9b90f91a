/*
 * Receives the recently played songs for AlbumListFragment and shows at most the first four
 * through a SongListAdapter built with false, making the section visible. A null or empty list
 * hides the section container instead.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.adapter.SongListAdapter;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;

import java.util.List;

class RecentSongsCallback extends SimpleSubscriber<List<SongDetails>> {
    final AlbumListFragment fragment;

    RecentSongsCallback(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongsLoaded(List<SongDetails> songDetails) {
        if (songDetails != null && songDetails.size() != 0) {
            // Ten songs give a subList view of items 0 to 3, while two songs are shown as they
            // are.
            List<SongDetails> topFour = songDetails != null && songDetails.size() > 4 ?
                    songDetails.subList(0, 4) : songDetails;
            fragment.recyclerView.setAdapter(new SongListAdapter((AppCompatActivity) fragment.getContext(), topFour, false));
            fragment.container.setVisibility(View.VISIBLE);
        } else {
            fragment.container.setVisibility(View.GONE);
        }
    }
}
