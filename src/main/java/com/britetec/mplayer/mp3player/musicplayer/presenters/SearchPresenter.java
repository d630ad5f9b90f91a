package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SearchUseCase;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SearchPresenter implements SearchContract.Presenter {
  SearchContract.ResultsView view;
  private Subscription subscription;
  private SearchUseCase useCase;

  public SearchPresenter(SearchUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attachView(SearchContract.ResultsView view) {
    // Unlike the other presenters, attach creates nothing; subscription stays null until the first
    // search.
    this.view = view;
  }

  @Override
  public void detachView() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void search(String query) {
    // The null check lets search run right after attach, when no earlier request exists yet.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    // The field holds only the latest request; any older one is no longer referenced.
    subscription =
        useCase.execute(new SearchUseCase.SearchRequest(query))
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SearchSubscriber(this));
  }
}
