/*
 * Dagger members injector for PlaylistFragment. It keeps a presenter provider, and injectMembers
 * writes a fresh result of that provider into the fragment's package-private presenter field; this
 * is why the field cannot be private.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistFragment_MembersInjector implements MembersInjector<PlaylistFragment> {
    private final Provider<PlaylistPresenter> presenterProvider;

    public PlaylistFragment_MembersInjector(Provider<PlaylistPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is stored
        // and fails later, at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PlaylistFragment> create(Provider<PlaylistPresenter> presenterProvider) {
        return new PlaylistFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PlaylistFragment instance) {
        // A null target fails at once with this message, before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
