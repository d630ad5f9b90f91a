package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ItemContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.GenresUseCase;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class GenresPresenter implements ItemContract.Presenter {
  ItemContract.View view;
  private CompositeSubscription subscriptions;
  private GenresUseCase useCase;

  public GenresPresenter(GenresUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attachView(ItemContract.View view) {
    // subscriptions is created only here, so detach or loadItems before attach throws
    // NullPointerException.
    this.view = view;
    this.subscriptions = new CompositeSubscription();
  }

  @Override
  public void detachView() {
    subscriptions.clear();
  }

  @Override
  public void loadItems(String pageTitle) {
    // This runs before every load; the subscription for the new pageTitle is added afterwards, to
    // the same container.
    subscriptions.clear();
    Subscription subscription =
        useCase.execute(new GenresUseCase.GenresRequest(pageTitle))
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GenresSubscriber(this));
    subscriptions.add(subscription);
  }
}
