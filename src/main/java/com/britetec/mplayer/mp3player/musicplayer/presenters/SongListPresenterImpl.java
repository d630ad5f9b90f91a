/*
 * Loads the Songs tab's list through SongListUseCase on an io thread and hands it, on the main
 * thread, to SongListSubscriber, which reports to the attached view. Every request's subscription
 * goes into one container that is cleared on detach and before each load, so only the newest
 * request can still reach the view.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListPresenter;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListView;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SongListUseCase;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Songs tab presenter. attachView must come first: it creates the subscription container.
 */
public class SongListPresenterImpl implements SongListPresenter {
    SongListView view;
    private CompositeSubscription subscriptions;
    private SongListUseCase useCase;

    public SongListPresenterImpl(SongListUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void attachView(SongListView view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        // clear unsubscribes but leaves the container reusable, so loadSongs still works after
        // detach; view is not reset.
        subscriptions.clear();
    }

    @Override
    public void loadSongs(String filter) {
        // A reload drops the result of the previous request, if it is still pending.
        subscriptions.clear();
        Subscription subscription = useCase.execute(new SongListUseCase.SongListRequest(filter))
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SongListSubscriber(this));
        subscriptions.add(subscription);
    }
}
