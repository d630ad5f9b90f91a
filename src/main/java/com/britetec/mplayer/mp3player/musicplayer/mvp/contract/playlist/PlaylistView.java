/*
 * Callbacks for a playlist screen: either the loaded playlists or the empty state.
 */
package com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist;

import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;

public interface PlaylistView {

    void onPlaylistsLoaded(List<Playlist> playlists);

    void onEmpty();
}
