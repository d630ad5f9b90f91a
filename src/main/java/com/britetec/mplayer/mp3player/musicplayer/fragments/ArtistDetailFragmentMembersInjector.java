/*
 * Holds one AppPreferences provider and, on each injectMembers call, copies the provider's value
 * into the fragment's package-private field; create is a static factory for the same constructor.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets ArtistDetailFragment.appPreferences, the Last.fm client, from the
 * AppComponent's AppPreferences provider.
 */
public final class ArtistDetailFragmentMembersInjector implements MembersInjector<ArtistDetailFragment> {
    private final Provider<AppPreferences> appPreferencesProvider;

    public ArtistDetailFragmentMembersInjector(Provider<AppPreferences> appPreferencesProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider shows up
        // only when injectMembers calls get().
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<ArtistDetailFragment> create(Provider<AppPreferences> appPreferencesProvider) {
        return new ArtistDetailFragmentMembersInjector(appPreferencesProvider);
    }

    @Override
    public void injectMembers(ArtistDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each call yields a new or a shared instance depends on the provider's scope,
        // which this class does not set.
        instance.appPreferences = appPreferencesProvider.get();
    }
}
