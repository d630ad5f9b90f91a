/*
 * Wires a PlayingQueueFragment's dependencies through a Builder. The builder needs an AppComponent
 * and may take a PlaylistModule. build() then creates the component, whose constructor sets up its
 * providers once. inject() hands the fragment to the members injector, which fills it from the
 * presenter provider.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.fragments.PlayingQueueFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.PlayingQueueFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ActivityModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlaylistModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlaylistPresenterFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlaylistRepositoryFactory;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlayingQueueUseCase;

/**
 * Builds the chain DataSource, then PlayingQueueUseCase, then PlayingQueuePresenterImpl, and
 * injects the presenter into PlayingQueueFragment.
 */
public final class FragmentPlayingQueueComponent implements PlayingQueueFragmentInjector {
    /**
     * Holds the presenter provider, the last one built and the one the members injector reads.
     */
    private javax.inject.Provider<PlayingQueueContract.PlayingQueuePresenter> injectorProvider;
    private javax.inject.Provider<PlayingQueueUseCase> repositoryProvider;
    /**
     * Holds the DataSource provider, the first in the chain, made from this component and the
     * builder.
     */
    private javax.inject.Provider<DataSource> presenterProvider;
    /**
     * This injects PlayingQueueFragment, as the field name says.
     */
    private dagger.MembersInjector<PlayingQueueFragment> playingQueueInjector;

    private FragmentPlayingQueueComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters: each factory takes the provider assigned just above it, so swapping lines
        // would pass a still-null field.
        this.presenterProvider = new FragmentPlaylistsProvider(this, builder);
        this.repositoryProvider = PlaylistRepositoryFactory.create(builder.module, presenterProvider);
        this.injectorProvider =
                PlaylistPresenterFactory.create(builder.module, repositoryProvider);
        this.playingQueueInjector = PlayingQueueFragmentMembersInjector.create(injectorProvider);

    }

    @Override
    public void inject(PlayingQueueFragment playlistFragment) {
        // Uses the injector prepared in initialize, so the component must be built first.
        playingQueueInjector.injectMembers(playlistFragment);
    }

    public static final class Builder {
        private PlaylistModule module;
        AppComponent component;

        private Builder() {
        }

        public PlayingQueueFragmentInjector build() {
            // With no module given, a fresh PlaylistModule is used.
            if (module == null) {
                this.module = new PlaylistModule();
            }
            // The AppComponent has no default: building without one throws and names the missing
            // type.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentPlayingQueueComponent(this);
        }

        // The module is not used by this component; the argument is only checked for null.
        @Deprecated
        public Builder activityModule(ActivityModule legacyModule) {
            Preconditions.checkNotNull(legacyModule);
            return this;
        }

        public Builder playlistModule(PlaylistModule playlistModule) {
            // A null module fails at once in checkNotNull rather than being replaced by the
            // default later.
            this.module = Preconditions.checkNotNull(playlistModule);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
