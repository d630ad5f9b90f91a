/*
 * Holds a Provider from create or the constructor. Each injectMembers call asks that provider for
 * an AppPreferences and writes it into the fragment's appPreferences field. A fragment must be
 * injected before it reads that field.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets a SettingsFragment's appPreferences field from the provider.
 */
public final class SettingMembersInjector implements MembersInjector<SettingActivity.SettingsFragment> {
    private final Provider<AppPreferences> prefsProvider;

    public SettingMembersInjector(Provider<AppPreferences> prefsProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is kept and
        // throws NullPointerException at the first get().
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<SettingActivity.SettingsFragment> create(
            Provider<AppPreferences> prefsProvider) {
        return new SettingMembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(SettingActivity.SettingsFragment instance) {
        // A null fragment fails here with a clear message, instead of with a bare exception at the
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appPreferences = prefsProvider.get();
    }
}
