/*
 * Builds the graph that fills an ArtistListFragment from a parent AppComponent and a
 * RepositoryModule, which defaults to a new instance. Two values come from the parent. DataSource
 * is turned by the module into an ArtistsUseCase and then an ArtistsContract.Presenter, while
 * AppPreferences is taken directly through FragmentArtistsRepositoryProvider. The member injector
 * receives both the presenter provider and the preferences provider. None of the providers built
 * here is cached, though the parent's getters may return cached objects.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistListFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistsFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ArtistsContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideRepositoryFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideRepositoryPresenterFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.RepositoryModule;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistsUseCase;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;

public final class FragmentArtistsComponent implements ArtistsFragmentInjector {
    private javax.inject.Provider<DataSource> presenterProvider;
    private javax.inject.Provider<ArtistsUseCase> repositoryProvider;
    private javax.inject.Provider<ArtistsContract.Presenter> injectorProvider;
    private javax.inject.Provider<AppPreferences> preferencesProvider;
    private dagger.MembersInjector<ArtistListFragment> artistListInjector;

    private FragmentArtistsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Assigned first because ProvideRepositoryFactory receives this field's current value.
        this.presenterProvider = new FragmentArtistsProvider(this, builder);
        this.repositoryProvider = ProvideRepositoryFactory.create(builder.module, presenterProvider);
        this.injectorProvider =
                ProvideRepositoryPresenterFactory.create(builder.module, repositoryProvider);
        // Independent of the presenter chain, but it must be set before the injector below, which
        // takes it. If the parent is an AppComponentImpl, each get() returns that component's
        // single cached AppPreferences.
        this.preferencesProvider = new FragmentArtistsRepositoryProvider(this, builder);
        this.artistListInjector = ArtistsFragmentMembersInjector.create(injectorProvider, preferencesProvider);
    }

    @Override
    public void inject(ArtistListFragment artistListFragment) {
        artistListInjector.injectMembers(artistListFragment);
    }

    public static final class Builder {
        private RepositoryModule module;

        /**
         * Package-private so both provider classes can read it.
         */
        AppComponent component;

        private Builder() {
        }

        public ArtistsFragmentInjector build() {
            // Defaults the module but not the component; a missing component still throws below.
            if (module == null) {
                this.module = new RepositoryModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentArtistsComponent(this);
        }

        public Builder module(RepositoryModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
