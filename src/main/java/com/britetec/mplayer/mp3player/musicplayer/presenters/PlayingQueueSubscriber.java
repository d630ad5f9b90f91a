/*
 * Delivers the playing-queue song list to PlayingQueuePresenterImpl's view, and clears the queue
 * view when there is nothing to show.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import java.util.List;

class PlayingQueueSubscriber extends SimpleSubscriber<List<SongDetails>> {
  final PlayingQueuePresenterImpl presenter;

  PlayingQueueSubscriber(PlayingQueuePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<SongDetails> songList) {
    // Both a null list and an empty list clear the view, so onQueueLoaded only ever gets at least
    // one song.
    if (songList == null || songList.size() == 0) {
      presenter.view.clearQueueView();
    } else {
      presenter.view.onQueueLoaded(songList);
    }
  }
}
