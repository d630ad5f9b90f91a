/*
 * Dagger members injector for AlbumsFragment. create wraps a presenter provider, and injectMembers
 * sets the fragment's presenter field from one provider.get() call per injection.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumsContract;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets AlbumsFragment.presenter from the provider.
 */
public final class AlbumsFragmentMembersInjector implements MembersInjector<AlbumsFragment> {
    private final Provider<AlbumsContract.Presenter> presenterProvider;

    public AlbumsFragmentMembersInjector(Provider<AlbumsContract.Presenter> presenterProvider) {
        // Checked only with assertions enabled; otherwise a null provider fails at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AlbumsFragment> create(Provider<AlbumsContract.Presenter> presenterProvider) {
        return new AlbumsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AlbumsFragment instance) {
        // A null fragment throws NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is set directly, so AlbumsFragment must keep presenter visible in this
        // package.
        instance.presenter = presenterProvider.get();
    }
}
