/*
 * Routes the NamedEntity list from GenresPresenter's load to its view, showing either the zero
 * state or the loaded items.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import java.util.List;

class GenresSubscriber extends SimpleSubscriber<List<NamedEntity>> {
  final GenresPresenter presenter;

  GenresSubscriber(GenresPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(List<NamedEntity> namedEntities) {
    // A null list and an empty list are treated alike, so onItemsLoaded only ever receives at
    // least one item.
    if (namedEntities == null || namedEntities.size() == 0) {
      presenter.view.showZeroState();
    } else {
      presenter.view.onItemsLoaded(namedEntities);
    }
  }
}
