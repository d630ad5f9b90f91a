package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.contracts.GenreContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.GenreUseCase;
import rx.a.b.a_2;
import rx.f_2;
import rx.g.c_2;
import rx.schedulers.Schedulers;

public class GenrePresenter implements GenreContract.GenrePresenter {
  GenreContract.GenreView view;
  private c_2 subscriptions;
  private GenreUseCase useCase;

  public GenrePresenter(GenreUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(GenreContract.GenreView view) {
    // Calling detach or loadGenre before attach throws NullPointerException, since subscriptions
    // is null until this point.
    this.view = view;
    this.subscriptions = new c_2();
  }

  @Override
  public void detach() {
    subscriptions.a();
  }

  @Override
  public void loadGenre(String genreName) {
    // This is called before the new request is built; its subscription is added only once the
    // chain is set up.
    subscriptions.a();
    f_2 subscription =
        useCase.execute(new GenreUseCase.GenreRequest(genreName))
            .a()
            .b(Schedulers.io())
            .a(a_2.a())
            .b(new GenreSubscriber(this));
    subscriptions.a(subscription);
  }
}
