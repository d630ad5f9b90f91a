/*
 * Loads the artists matching a filter string for an ArtistsContract.View. attach sets up the
 * subscription container, and loadArtists runs ArtistsUseCase on the io scheduler and hands the
 * results to ArtistsSubscriber on the Android main thread. detach cancels the running load.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ArtistsContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistsUseCase;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class ArtistsPresenter implements ArtistsContract.Presenter {
  ArtistsContract.View view;
  private CompositeSubscription subscriptions;
  private ArtistsUseCase useCase;

  public ArtistsPresenter(ArtistsUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(ArtistsContract.View view) {
    // Calling detach or loadArtists before attach throws NullPointerException, since subscriptions
    // is null until this point.
    this.view = view;
    this.subscriptions = new CompositeSubscription();
  }

  @Override
  public void detach() {
    subscriptions.clear();
  }

  @Override
  public void loadArtists(String filter) {
    // Cancels any earlier request first, so when the filter changes quickly only the latest
    // request can reach the view.
    subscriptions.clear();
    Subscription subscription =
        useCase.execute(new ArtistsUseCase.ArtistsRequest(filter))
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ArtistsSubscriber(this));
    subscriptions.add(subscription);
  }
}
