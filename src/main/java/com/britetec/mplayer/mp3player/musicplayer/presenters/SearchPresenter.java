package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.contracts.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SearchUseCase;
import rx.a.b.a_2;
import rx.f_2;
import rx.g.c_2;
import rx.schedulers.Schedulers;

public class SearchPresenter implements SearchContract.SearchPresenter {
  SearchContract.SearchView view;
  private c_2 subscriptions;
  private SearchUseCase useCase;

  public SearchPresenter(SearchUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(SearchContract.SearchView view) {
    // subscriptions is only created here, so calling detach or search before attach throws
    // NullPointerException.
    this.view = view;
    this.subscriptions = new c_2();
  }

  @Override
  public void detach() {
    subscriptions.a();
  }

  @Override
  public void search(String query) {
    // This runs before each new search; the new subscription is added to the same container after
    // it.
    subscriptions.a();
    f_2 subscription = useCase.execute(new SearchUseCase.SearchRequest(query))
        .a()
        .b(Schedulers.io())
        .a(a_2.a())
        .b(new SearchSubscriber(this));
    subscriptions.a(subscription);
  }
}
