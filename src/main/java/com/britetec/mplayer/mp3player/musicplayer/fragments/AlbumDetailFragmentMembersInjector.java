/*
 * Dagger members injector for AlbumDetailFragment. create wraps a presenter provider, and
 * injectMembers copies provider.get() into the fragment's package-visible presenter field. Each
 * injection asks the provider again, so whether fragments share a presenter depends on that
 * provider.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumDetailContract;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets AlbumDetailFragment.presenter from the provider.
 */
public final class AlbumDetailFragmentMembersInjector implements MembersInjector<AlbumDetailFragment> {
    private final Provider<AlbumDetailContract.AlbumDetailPresenter> presenterProvider;

    public AlbumDetailFragmentMembersInjector(Provider<AlbumDetailContract.AlbumDetailPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is accepted
        // and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AlbumDetailFragment> create(Provider<AlbumDetailContract.AlbumDetailPresenter> presenterProvider) {
        return new AlbumDetailFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AlbumDetailFragment instance) {
        // A null fragment is rejected before the provider is asked for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
