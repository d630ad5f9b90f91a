/*
 * Turns the parent AppComponent's getPresenter into a Factory of DataSource, so
 * FragmentAlbumDetailComponent can feed it to its module factories.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

class FragmentAlbumDetailProvider implements Factory<DataSource> {
    private final AppComponent appComponent;
    final FragmentAlbumDetailComponent component;
    final FragmentAlbumDetailComponent.Builder builder;

    FragmentAlbumDetailProvider(FragmentAlbumDetailComponent component, FragmentAlbumDetailComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // The parent is read once here; setting a different component on the builder later has no
        // effect.
        this.appComponent = builder.component;
    }

    @Override
    public DataSource get() {
        return getPresenter();
    }

    public DataSource getPresenter() {
        // Calls the parent on every get(); a null result throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                appComponent.getPresenter(),
                "Cannot return null from a non-@Nullable component method");
    }
}
