/*
 * Loads albums matching a query off the main thread and hands them to the attached view via
 * AlbumsSubscriber. attach must precede search, as it creates the set search and detach clear.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumsContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumsUseCase;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class AlbumsPresenter implements AlbumsContract.Presenter {
  AlbumsContract.View view;
  private CompositeSubscription subscriptions;
  private AlbumsUseCase useCase;

  public AlbumsPresenter(AlbumsUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(AlbumsContract.View view) {
    this.view = view;
    this.subscriptions = new CompositeSubscription();
  }

  @Override
  public void detach() {
    subscriptions.clear();
  }

  @Override
  public void search(String query) {
    // Drops any earlier search still running, so only the latest query reaches the view.
    subscriptions.clear();
    Subscription subscription = useCase.execute(new AlbumsUseCase.AlbumsRequest(query))
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AlbumsSubscriber(this));
    subscriptions.add(subscription);
  }
}
