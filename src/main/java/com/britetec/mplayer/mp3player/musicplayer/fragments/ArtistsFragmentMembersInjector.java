/*
 * Holds two providers and, on each injectMembers call, copies the presenter first and then the
 * Last.fm client into ArtistListFragment's package-private fields; create is a static factory for
 * the constructor.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ArtistsContract;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for the artists tab: sets ArtistListFragment.presenter and
 * ArtistListFragment.appPreferences (the Last.fm client, for artist images) from the providers.
 */
public final class ArtistsFragmentMembersInjector implements MembersInjector<ArtistListFragment> {
    /**
     * The constructor and create take this provider first and the AppPreferences provider second,
     * so callers must pass them in that order.
     */
    private final Provider<ArtistsContract.Presenter> presenterProvider;
    private final Provider<AppPreferences> appPreferencesProvider;

    public ArtistsFragmentMembersInjector(Provider<ArtistsContract.Presenter> presenterProvider,
            Provider<AppPreferences> appPreferencesProvider) {
        // Asserts run only when assertions are enabled; otherwise a null provider shows up only
        // when injectMembers calls get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<ArtistListFragment> create(Provider<ArtistsContract.Presenter> presenterProvider,
            Provider<AppPreferences> appPreferencesProvider) {
        return new ArtistsFragmentMembersInjector(presenterProvider, appPreferencesProvider);
    }

    @Override
    public void injectMembers(ArtistListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // What each get() returns depends on the provider's scope; this class neither caches nor
        // checks it.
        instance.presenter = presenterProvider.get();
        instance.appPreferences = appPreferencesProvider.get();
    }
}
