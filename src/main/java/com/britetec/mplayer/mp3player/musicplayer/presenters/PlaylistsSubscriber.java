/*
 * Hands the loaded playlists from PlaylistPresenterImpl's request to its PlaylistView, choosing
 * between the empty state and the list.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import java.util.List;

class PlaylistsSubscriber extends SimpleSubscriber<List<Playlist>> {
  final PlaylistPresenterImpl presenter;

  PlaylistsSubscriber(PlaylistPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<Playlist> playlistList) {
    // A null list and a zero-size list both go to onEmpty, so onPlaylistsLoaded never receives an
    // empty list.
    if (playlistList == null || playlistList.size() == 0) {
      presenter.view.onEmpty();
    } else {
      presenter.view.onPlaylistsLoaded(playlistList);
    }
  }
}
