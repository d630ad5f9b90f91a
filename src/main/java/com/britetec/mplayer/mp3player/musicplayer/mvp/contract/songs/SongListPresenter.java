package com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs;

/**
 * Songs tab: loads all songs for SongListFragment (built as presenters.SongListPresenterImpl).
 */
public interface SongListPresenter {

    void attachView(SongListView view);

    void detachView();

    /**
     * Loads the songs in the sort order from AppSettings; a non-empty filter keeps only titles
     * containing it, null keeps all.
     */
    void loadSongs(String filter);
}
