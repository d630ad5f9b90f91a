/*
 * Dagger members injector for SongListFragment. It holds a presenter provider and, on
 * injectMembers, assigns a newly provided presenter to the fragment's package-private presenter
 * field, which therefore cannot be private.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SongListFragment_MembersInjector implements MembersInjector<SongListFragment> {
    private final Provider<SongListPresenter> presenterProvider;

    public SongListFragment_MembersInjector(Provider<SongListPresenter> presenterProvider) {
        // The check applies only when assertions are enabled; without them, a null provider is
        // kept and fails when get() is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SongListFragment> create(Provider<SongListPresenter> presenterProvider) {
        return new SongListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SongListFragment instance) {
        // A null target is rejected with this message, before any presenter is requested.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
