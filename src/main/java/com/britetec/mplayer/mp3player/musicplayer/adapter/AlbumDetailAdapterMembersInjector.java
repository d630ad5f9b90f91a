/*
 * Sets an AlbumDetailAdapter's appPreferences field after construction, asking the provider for a
 * value on each injectMembers call. create is a static factory for the same injector.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets AlbumDetailAdapter.appPreferences, the Last.fm client, from the
 * AppComponent's AppPreferences provider.
 */
public final class AlbumDetailAdapterMembersInjector implements MembersInjector<AlbumDetailAdapter> {
    private final Provider<AppPreferences> appPreferencesProvider;

    public AlbumDetailAdapterMembersInjector(Provider<AppPreferences> appPreferencesProvider) {
        // Java assertions run only when enabled. Otherwise a null provider is stored here and
        // fails at the first injectMembers call.
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static MembersInjector<AlbumDetailAdapter> create(Provider<AppPreferences> appPreferencesProvider) {
        return new AlbumDetailAdapterMembersInjector(appPreferencesProvider);
    }

    @Override
    public void injectMembers(AlbumDetailAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether get() returns a shared instance or a new one depends on the provider's scope.
        instance.appPreferences = appPreferencesProvider.get();
    }
}
