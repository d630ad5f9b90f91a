/*
 * Sets up the album screen's floating button and plays the album on click. The constructor gives
 * the fab a black shuffle icon. onClick turns the adapter's songs into ids and passes them to
 * PlaybackController.playAll from index 0, tagged with the fragment's albumId as an Album list
 * source.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.graphics.Color;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

/**
 * The album's shuffle button: plays the album's songs shuffled.
 */
class AlbumShuffleClickListener implements View.OnClickListener {
    final AlbumDetailFragment fragment;

    AlbumShuffleClickListener(AlbumDetailFragment fragment) {
        this.fragment = fragment;
        // Building this listener needs the fragment's fab and shuffleIcon to exist already.
        fragment.fab.setImageDrawable(fragment.shuffleIcon.setColor(Color.BLACK).build());
    }

    @Override
    public void onClick(View v) {
        // A click before the adapter holds songs does nothing.
        if (fragment.adapter != null && fragment.adapter.getSongs() != null) {
            PlaybackController.playAll(fragment.getActivity(), MusicUtils.getSongIds(fragment.adapter.getSongs()), 0,
                    fragment.albumId, MusicUtils.ListSource.Album, true);
        }
    }
}
