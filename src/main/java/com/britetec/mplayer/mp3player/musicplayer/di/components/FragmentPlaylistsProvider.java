/*
 * Supplies a DataSource to a FragmentPlayingQueueComponent by forwarding each get() to the
 * getPresenter method of that builder's AppComponent.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

class FragmentPlaylistsProvider implements Factory<DataSource> {
    private final AppComponent appComponent;
    final FragmentPlayingQueueComponent component;
    final FragmentPlayingQueueComponent.Builder builder;

    FragmentPlaylistsProvider(FragmentPlayingQueueComponent component, FragmentPlayingQueueComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Read once from the builder; the provider then holds its own reference to the parent.
        this.appComponent = builder.component;
    }

    @Override
    public DataSource get() {
        return getPresenter();
    }

    public DataSource getPresenter() {
        // A null from the parent throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                appComponent.getPresenter(),
                "Cannot return null from a non-@Nullable component method");
    }
}
