/*
 * Fills the appPreferences field of an AudioPlayBackService from a Provider. create builds the
 * injector. Each injectMembers call asks the provider for a value and assigns it, so whether
 * services share one AppPreferences depends on the provider.
 */
package com.britetec.mplayer.mp3player.musicplayer;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets AudioPlayBackService.appPreferences, the Last.fm client, from the
 * AppComponent's AppPreferences provider.
 */
public final class AudioPlayBackServiceMembersInjector implements MembersInjector<AudioPlayBackService> {
    private final Provider<AppPreferences> appPreferencesProvider;

    public AudioPlayBackServiceMembersInjector(Provider<AppPreferences> appPreferencesProvider) {
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<AudioPlayBackService> create(Provider<AppPreferences> appPreferencesProvider) {
        return new AudioPlayBackServiceMembersInjector(appPreferencesProvider);
    }

    @Override
    public void injectMembers(AudioPlayBackService instance) {
        // A null target fails with a NullPointerException before the provider is ever asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appPreferences = appPreferencesProvider.get();
    }
}
