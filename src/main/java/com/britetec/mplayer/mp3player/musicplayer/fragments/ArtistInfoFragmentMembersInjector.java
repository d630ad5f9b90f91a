/*
 * Holds one AppPreferences provider and, on each injectMembers call, copies its value into
 * ArtistInfoFragment's package-private field; a null fragment gets a NullPointerException, and
 * create is a static factory for the constructor.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets ArtistInfoFragment.appPreferences, the Last.fm client, from the
 * AppComponent's AppPreferences provider.
 */
public final class ArtistInfoFragmentMembersInjector implements MembersInjector<ArtistInfoFragment> {
    private final Provider<AppPreferences> appPreferencesProvider;

    public ArtistInfoFragmentMembersInjector(Provider<AppPreferences> appPreferencesProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider shows up
        // only when injectMembers calls get().
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<ArtistInfoFragment> create(Provider<AppPreferences> appPreferencesProvider) {
        return new ArtistInfoFragmentMembersInjector(appPreferencesProvider);
    }

    @Override
    public void injectMembers(ArtistInfoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a fresh or a shared instance depends on the provider's scope.
        instance.appPreferences = appPreferencesProvider.get();
    }
}
