/*
 * Routes the artist list, typed as List<Playlist>, to ArtistsPresenter's view, choosing between
 * onLoaded and onEmpty.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import java.util.List;

class ArtistsSubscriber extends SimpleSubscriber<List<Playlist>> {
  final ArtistsPresenter presenter;

  ArtistsSubscriber(ArtistsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<Playlist> artists) {
    // A null list and a zero-size list both count as no artists.
    if (artists == null || artists.size() == 0) {
      presenter.view.onEmpty();
    } else {
      presenter.view.onLoaded(artists);
    }
  }
}
