package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.contracts.AlbumListContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumUseCase;
import rx.a.b.a_2;
import rx.f_2;
import rx.g.c_2;
import rx.schedulers.Schedulers;

public class AlbumPresenter implements AlbumListContract.PlaylistPresenter {
  AlbumListContract.PlaylistView view;
  private c_2 subscriptions;
  private AlbumUseCase useCase;

  public AlbumPresenter(AlbumUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(AlbumListContract.PlaylistView view) {
    // Until attach runs, subscriptions is null, so detach or loadAlbums throws
    // NullPointerException; each attach creates a new container.
    this.view = view;
    this.subscriptions = new c_2();
  }

  @Override
  public void detach() {
    subscriptions.a();
  }

  @Override
  public void loadAlbums(boolean forceRefresh) {
    // This runs before the new request; forceRefresh is passed unchanged into AlbumRequest, and
    // the new subscription is added afterwards.
    subscriptions.a();
    f_2 subscription =
        useCase.execute(new AlbumUseCase.AlbumRequest(forceRefresh))
            .a()
            .b(Schedulers.io())
            .a(a_2.a())
            .b(new AlbumSubscriber(this));
    subscriptions.a(subscription);
  }
}
