package com.britetec.mplayer.mp3player.musicplayer.fragments;

class FolderLoadRunnable implements Runnable {
    final FolderListFragment fragment;

    FolderLoadRunnable(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does no more than call loadFolders() on the fragment, on whatever thread runs it.
        fragment.loadFolders();
    }
}
