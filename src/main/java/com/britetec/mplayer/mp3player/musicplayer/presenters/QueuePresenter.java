package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.contracts.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.QueueUseCase;
import rx.a.b.a_2;
import rx.f_2;
import rx.g.c_2;
import rx.schedulers.Schedulers;

public class QueuePresenter implements AlbumDetailContract.AlbumDetailPresenter {
  AlbumDetailContract.AlbumDetailView view;
  private c_2 subscriptions;
  private QueueUseCase useCase;

  public QueuePresenter(QueueUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(AlbumDetailContract.AlbumDetailView view) {
    // attach must come first: subscriptions stays null until here, so detach or loadQueue before
    // attach throws NullPointerException.
    this.view = view;
    this.subscriptions = new c_2();
  }

  @Override
  public void detach() {
    subscriptions.a();
  }

  @Override
  public void loadQueue(long playlistId) {
    // This runs before the new request starts; the new subscription joins the same container only
    // afterwards.
    subscriptions.a();
    f_2 subscription = useCase.execute(new QueueUseCase.QueueRequest(playlistId))
        .a()
        .b(Schedulers.io())
        .a(a_2.a())
        .b(new QueueSubscriber(this));
    subscriptions.a(subscription);
  }
}
