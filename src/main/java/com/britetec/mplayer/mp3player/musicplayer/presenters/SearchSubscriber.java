/*
 * Feeds search results from SearchPresenter to its results view, choosing between the no-results
 * message and the list.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import java.util.List;

class SearchSubscriber extends SimpleSubscriber<List<Object>> {
  final SearchPresenter presenter;

  SearchSubscriber(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<Object> dataSource) {
    // A list of exactly three entries is reported as empty.
    if (dataSource != null && dataSource.size() == 3) {
      presenter.view.onNoResults();
    } else {
      // Any other size, including an empty list and a null list, goes to showResults unchanged.
      presenter.view.showResults(dataSource);
    }
  }
}
