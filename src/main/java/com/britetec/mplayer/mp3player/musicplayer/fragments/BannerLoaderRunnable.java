/*
 * Runnable that PlayingQueueFragment posts with a delay, holding the fragment and its root view so
 * that, when run, it can reach the fragment's context and the banner container inside that view.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;

class BannerLoaderRunnable implements Runnable {
    final PlayingQueueFragment fragment;
    final View view;

    BannerLoaderRunnable(PlayingQueueFragment queueFragment, View view1) {
        fragment = queueFragment;
        view = view1;
    }

    @Override
    public void run() {
        // Only looks up the banner container; nothing is loaded into it.
        final Context context = fragment.getContext();
        LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.ll_banner);
    }
}
