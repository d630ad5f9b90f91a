package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistPresenter;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistView;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistsUseCase;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class PlaylistPresenterImpl implements PlaylistPresenter {
  PlaylistView view;
  private CompositeSubscription subscriptions;
  private PlaylistsUseCase useCase;

  public PlaylistPresenterImpl(PlaylistsUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attachView(PlaylistView view) {
    // Until attach runs, subscriptions is null, so detach or loadPlaylists throws
    // NullPointerException; each attach creates a new container.
    this.view = view;
    this.subscriptions = new CompositeSubscription();
  }

  @Override
  public void detachView() {
    subscriptions.clear();
  }

  @Override
  public void loadPlaylists(boolean forceRefresh) {
    // This runs before the new request; forceRefresh is passed unchanged into PlaylistsRequest, and
    // the new subscription is added afterwards.
    subscriptions.clear();
    Subscription subscription =
        useCase.execute(new PlaylistsUseCase.PlaylistsRequest(forceRefresh))
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PlaylistsSubscriber(this));
    subscriptions.add(subscription);
  }
}
