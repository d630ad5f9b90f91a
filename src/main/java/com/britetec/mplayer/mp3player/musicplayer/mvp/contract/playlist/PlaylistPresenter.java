package com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist;

/**
 * Playlists tab: loads the user's playlists for PlaylistFragment (built as presenters.PlaylistPresenterImpl).
 */
public interface PlaylistPresenter {

    void attachView(PlaylistView view);

    void detachView();

    /**
     * Reloads the playlists. The flag is whether the auto playlists are shown; they have their own
     * grid, so the list holds the user's playlists either way.
     */
    void loadPlaylists(boolean autoPlaylistsVisible);
}
