/*
 * Passes each album list emitted for the presenter's search to whatever view the presenter holds
 * at delivery time.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;
import java.util.List;

class AlbumsSubscriber extends SimpleSubscriber<List<Album>> {
  final AlbumsPresenter presenter;

  AlbumsSubscriber(AlbumsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<Album> results) {
    // A null or empty list goes to onEmpty, never to onLoaded.
    if (results != null && results.size() != 0) {
      presenter.view.onLoaded(results);
    } else {
      presenter.view.onEmpty();
    }
  }
}
