package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlayingQueueUseCase;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class PlayingQueuePresenterImpl implements PlayingQueueContract.PlayingQueuePresenter {
  PlayingQueueContract.PlayingQueueView view;
  private CompositeSubscription subscriptions;
  private PlayingQueueUseCase useCase;

  public PlayingQueuePresenterImpl(PlayingQueueUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void onAttachView(PlayingQueueContract.PlayingQueueView view) {
    // attach has to precede detach and getSongs; until it runs, subscriptions is null and either
    // call throws NullPointerException.
    this.view = view;
    this.subscriptions = new CompositeSubscription();
  }

  @Override
  public void detach() {
    subscriptions.clear();
  }

  @Override
  public void getSongs(String filter) {
    // This runs before the new PlayingQueueRequest is built; the resulting subscription joins the same
    // container afterwards.
    subscriptions.clear();
    Subscription subscription = useCase.execute(new PlayingQueueUseCase.PlayingQueueRequest(filter))
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PlayingQueueSubscriber(this));
    subscriptions.add(subscription);
  }
}
