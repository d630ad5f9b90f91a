/*
 * Receives a songs result: a non-empty list goes to onSongsLoaded, otherwise showEmptyState.
 */
package com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

public interface SongListView {

    void onSongsLoaded(List<SongDetails> songs);

    void showEmptyState();
}
