package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.contracts.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistUseCase;
import rx.a.b.a_2;
import rx.f_2;
import rx.g.c_2;
import rx.schedulers.Schedulers;

public class ArtistPresenter implements PlayingQueueContract.PlayingQueuePresenter {
  PlayingQueueContract.PlayingQueueView view;
  private c_2 subscriptions;
  private ArtistUseCase useCase;

  public ArtistPresenter(ArtistUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(PlayingQueueContract.PlayingQueueView view) {
    // attach has to precede detach and loadArtist; until it runs, subscriptions is null and either
    // call throws NullPointerException.
    this.view = view;
    this.subscriptions = new c_2();
  }

  @Override
  public void detach() {
    subscriptions.a();
  }

  @Override
  public void loadArtist(String playlistId) {
    // This runs before the new ArtistRequest is built; the resulting subscription joins the same
    // container afterwards.
    subscriptions.a();
    f_2 subscription = useCase.execute(new ArtistUseCase.ArtistRequest(playlistId))
        .a()
        .b(Schedulers.io())
        .a(a_2.a())
        .b(new ArtistSubscriber(this));
    subscriptions.a(subscription);
  }
}
