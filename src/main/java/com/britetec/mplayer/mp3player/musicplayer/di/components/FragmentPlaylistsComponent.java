/*
 * Wires a PlaylistFragment from a parent AppComponent and a SongModule, which defaults to a new
 * instance. initialize creates each provider from the one before and ends with a member injector
 * over the PlaylistPresenter provider. As a result, inject only sets fields on a fragment that
 * already exists. No provider here is wrapped for caching.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistFragment_MembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistPresenter;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.SongModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.SongPresenterFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.SongRepositoryFactory;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistsUseCase;

/**
 * Builds the chain DataSource, then PlaylistsUseCase, then PlaylistPresenterImpl, and injects
 * the presenter into PlaylistFragment.
 */
public final class FragmentPlaylistsComponent implements PlaylistFragmentInjector {
    private javax.inject.Provider<PlaylistPresenter> injectorProvider;
    private javax.inject.Provider<PlaylistsUseCase> repositoryProvider;
    private javax.inject.Provider<DataSource> presenterProvider;
    /**
     * This injects PlaylistFragment, as the field name says.
     */
    private dagger.MembersInjector<PlaylistFragment> playlistInjector;


    private FragmentPlaylistsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The DataSource provider is a ComponentMethodProvider given this component and its
        // builder. It must be assigned first because SongRepositoryFactory receives the field's
        // value at create time.
        this.presenterProvider = new ComponentMethodProvider(this, builder);
        this.repositoryProvider = SongRepositoryFactory.create(builder.module, presenterProvider);
        // Takes the use-case provider built just above; reversing these two lines would pass null.
        this.injectorProvider = SongPresenterFactory.create(builder.module, repositoryProvider);
        this.playlistInjector = PlaylistFragment_MembersInjector.create(injectorProvider);

    }

    @Override
    public void inject(PlaylistFragment songsFragment) {
        playlistInjector.injectMembers(songsFragment);
    }

    public static final class Builder {
        private SongModule module;
        /**
         * Package-private, unlike module, so classes in this package can read it from the builder.
         */
        AppComponent component;

        private Builder() {
        }

        public PlaylistFragmentInjector build() {
            // The module falls back to a new SongModule; the component has no fallback, and its
            // absence throws.
            if (module == null) {
                this.module = new SongModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentPlaylistsComponent(this);
        }

        /**
         * checkNotNull throws NullPointerException immediately on a null module.
         */
        public Builder module(SongModule songModule) {
            this.module = Preconditions.checkNotNull(songModule);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
