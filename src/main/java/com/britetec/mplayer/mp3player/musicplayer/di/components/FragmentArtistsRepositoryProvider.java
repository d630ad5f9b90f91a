/*
 * Wraps the parent AppComponent's getRepository as a Factory of AppPreferences, which
 * FragmentArtistsComponent hands to the ArtistListFragment member injector.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

class FragmentArtistsRepositoryProvider implements Factory<AppPreferences> {
    private final AppComponent appComponent;
    final FragmentArtistsComponent component;
    final FragmentArtistsComponent.Builder builder;

    FragmentArtistsRepositoryProvider(FragmentArtistsComponent component, FragmentArtistsComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Captured once; later changes to the builder's component are not seen.
        this.appComponent = builder.component;
    }

    @Override
    public AppPreferences get() {
        return getRepository();
    }

    public AppPreferences getRepository() {
        // Asks the parent on each get(); a null result triggers NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                appComponent.getRepository(),
                "Cannot return null from a non-@Nullable component method");
    }
}
