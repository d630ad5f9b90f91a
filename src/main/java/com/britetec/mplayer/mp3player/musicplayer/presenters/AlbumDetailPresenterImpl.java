/*
 * Loads the songs of one album for an AlbumDetailView. attachView creates the subscription
 * container, and loadSongs runs AlbumDetailUseCase on the io scheduler and delivers its result on
 * the Android main thread through AlbumDetailSubscriber. detachView cancels whatever load is still
 * running.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumDetailUseCase;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class AlbumDetailPresenterImpl implements AlbumDetailContract.AlbumDetailPresenter {
  AlbumDetailContract.AlbumDetailView view;
  private CompositeSubscription subscriptions;
  private AlbumDetailUseCase useCase;

  public AlbumDetailPresenterImpl(AlbumDetailUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attachView(AlbumDetailContract.AlbumDetailView view) {
    // attach must come first: subscriptions stays null until here, so detach or loadSongs before
    // attach throws NullPointerException.
    this.view = view;
    this.subscriptions = new CompositeSubscription();
  }

  @Override
  public void detachView() {
    // clear() unsubscribes without closing the container, so loadSongs keeps working after detach
    // without a new attach.
    subscriptions.clear();
  }

  @Override
  public void loadSongs(long albumId) {
    // Clearing first cancels an earlier load still in flight, so a late result for a previous
    // albumId cannot overwrite the songs of the newer one.
    subscriptions.clear();
    Subscription subscription = useCase.execute(new AlbumDetailUseCase.AlbumDetailRequest(albumId))
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AlbumDetailSubscriber(this));
    subscriptions.add(subscription);
  }
}
