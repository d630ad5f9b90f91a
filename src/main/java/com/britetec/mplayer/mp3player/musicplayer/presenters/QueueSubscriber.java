package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import java.util.List;
import rx.e_2;

/**
 * Unlike the other subscribers, every list goes to onLoaded, even a null or empty one; onEmpty is
 * never called.
 */
class QueueSubscriber extends e_2<List<SongDetails>> {
  final QueuePresenter presenter;

  QueueSubscriber(QueuePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void a() {
    // Completion needs no handling.
  }

  @Override
  public void a(Throwable e) {
    // Errors are ignored.
  }

  @Override
  public void a(List<SongDetails> songList) {
    presenter.view.onLoaded(songList);
  }
}
