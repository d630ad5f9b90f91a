package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistsFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistsFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.PlaylistsContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.mvp.di.modules.LegacyModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlaylistModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlaylistPresenterFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlaylistRepositoryFactory;
import com.britetec.mplayer.mp3player.musicplayer.mvp.repository.PlaylistsRepository;

/**
 * Builds the chain DataSource, then PlaylistsRepository, then PlaylistsPresenter, and injects the
 * presenter into PlaylistsFragment.
 */
public final class FragmentPlaylistsComponent implements PlaylistsFragmentInjector {
    private javax.inject.Provider<PlaylistsContract.PlaylistsPresenter> injectorProvider;
    private javax.inject.Provider<PlaylistsRepository> repositoryProvider;
    private javax.inject.Provider<DataSource> presenterProvider;
    /**
     * Despite the field's name, this injects PlaylistsFragment.
     */
    private dagger.MembersInjector<PlaylistsFragment> playingQueueInjector;

    private FragmentPlaylistsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters: each factory takes the provider assigned on the line above, so reordering
        // would pass a null field.
        this.presenterProvider = new FragmentPlaylistsProvider(this, builder);
        this.repositoryProvider = PlaylistRepositoryFactory.create(builder.module, presenterProvider);
        this.injectorProvider =
                PlaylistPresenterFactory.create(builder.module, repositoryProvider);
        this.playingQueueInjector = PlaylistsFragmentMembersInjector.create(injectorProvider);

    }

    @Override
    public void injectPlaylistsFragment(PlaylistsFragment playlistFragment) {
        playingQueueInjector.injectMembers(playlistFragment);
    }

    public static final class Builder {
        private PlaylistModule module;
        AppComponent component;

        private Builder() {
        }

        /**
         * The module defaults to a new PlaylistModule. A missing AppComponent makes build() throw
         * IllegalStateException.
         */
        public PlaylistsFragmentInjector build() {
            if (module == null) {
                this.module = new PlaylistModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentPlaylistsComponent(this);
        }

        // The module is not used by this component; the argument is only checked for null.
        @Deprecated
        public Builder legacyModule(LegacyModule legacyModule) {
            Preconditions.checkNotNull(legacyModule);
            return this;
        }

        /**
         * Only this module reaches the factories in initialize.
         */
        public Builder module(PlaylistModule playlistModule) {
            this.module = Preconditions.checkNotNull(playlistModule);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
