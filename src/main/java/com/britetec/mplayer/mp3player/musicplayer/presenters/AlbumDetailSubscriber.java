/*
 * Passes each album song list from AlbumDetailPresenterImpl's load straight to the presenter's
 * view, with no branch for a null or empty list.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import java.util.List;
import rx.Subscriber;

class AlbumDetailSubscriber extends Subscriber<List<SongDetails>> {
  final AlbumDetailPresenterImpl presenter;

  AlbumDetailSubscriber(AlbumDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
    // Completion needs no handling.
  }

  @Override
  public void onError(Throwable e) {
    // Errors are ignored.
  }

  @Override
  public void onNext(List<SongDetails> songList) {
    // presenter.view is read when the list arrives, so the view attached last receives it.
    presenter.view.updateSongs(songList);
  }
}
