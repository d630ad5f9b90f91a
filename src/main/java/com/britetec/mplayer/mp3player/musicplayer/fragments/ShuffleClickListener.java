/*
 * Calls MusicUtils.shuffleAll with the owning AboutFragment's activity, whichever view was
 * clicked.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class ShuffleClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    ShuffleClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MusicUtils.shuffleAll(fragment.getActivity());
    }
}
