package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist2;
import java.util.List;

class AlbumSubscriber extends SimpleSubscriber<List<Playlist2>> {
  final AlbumPresenter presenter;

  AlbumSubscriber(AlbumPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<Playlist2> playlistList) {
    // Null and an empty list both go to onEmpty; only a non-empty list reaches onLoaded.
    if (playlistList == null || playlistList.size() == 0) {
      presenter.view.onEmpty();
    } else {
      presenter.view.onLoaded(playlistList);
    }
  }
}
