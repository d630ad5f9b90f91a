package com.britetec.mplayer.mp3player.musicplayer.fragments;

class RefreshRunnable implements Runnable {
    final FolderListFragment fragment;

    RefreshRunnable(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does no more than call touchContext() on the fragment, on whatever thread runs it.
        fragment.touchContext();
    }
}
