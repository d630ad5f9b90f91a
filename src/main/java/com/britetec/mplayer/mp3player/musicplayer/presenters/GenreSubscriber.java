package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import java.util.List;

class GenreSubscriber extends SimpleSubscriber<List<Playlist>> {
  final GenrePresenter presenter;

  GenreSubscriber(GenrePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<Playlist> songList) {
    // Null is treated like an empty list, so onLoaded is reached only when there is at least one
    // entry.
    if (songList == null || songList.size() == 0) {
      presenter.view.onEmpty();
    } else {
      presenter.view.onLoaded(songList);
    }
  }
}
