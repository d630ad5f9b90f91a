/*
 * Dagger members injector for TagEditorActivity: injectMembers sets the activity's lastFmService
 * field from an AppPreferences provider, and create builds the injector around that provider.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets TagEditorActivity.lastFmService, the Last.fm client, from the
 * AppComponent's AppPreferences provider.
 */
public final class TagEditorActivityMembersInjector implements MembersInjector<TagEditorActivity> {
    private final Provider<AppPreferences> lastFmServiceProvider;

    public TagEditorActivityMembersInjector(Provider<AppPreferences> lastFmServiceProvider) {
        // This check runs only when Java assertions are enabled.
        assert lastFmServiceProvider != null;
        this.lastFmServiceProvider = lastFmServiceProvider;
    }

    public static MembersInjector<TagEditorActivity> create(Provider<AppPreferences> lastFmServiceProvider) {
        return new TagEditorActivityMembersInjector(lastFmServiceProvider);
    }

    @Override
    public void injectMembers(TagEditorActivity instance) {
        // A null activity fails here, before the provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so whether activities share one instance
        // depends on the provider's scope.
        instance.lastFmService = lastFmServiceProvider.get();
    }
}
