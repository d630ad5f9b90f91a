/*
 * Builds the graph that fills an AlbumsFragment on top of a parent AppComponent. initialize links
 * providers in sequence: a DataSource taken from the parent, an AlbumsUseCase built by the
 * ViewModule from it, an AlbumsContract.Presenter built from that use case, and a member injector
 * over the presenter provider. Only the parent's DataSource can be cached; nothing here caches the
 * providers it creates.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.fragments.AlbumsFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.AlbumsFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumsContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ViewModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideViewFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideModelFactory;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumsUseCase;

public final class FragmentAlbumsComponent implements AlbumsFragmentInjector {
    private javax.inject.Provider<AlbumsContract.Presenter> injectorProvider;
    private javax.inject.Provider<AlbumsUseCase> repositoryProvider;
    private javax.inject.Provider<DataSource> presenterProvider;
    private dagger.MembersInjector<AlbumsFragment> albumsInjector;

    private FragmentAlbumsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Created first and passed into ProvideModelFactory; reordering these lines would hand
        // null to the factory that follows.
        this.presenterProvider = new FragmentAlbumsProvider(this, builder);
        this.repositoryProvider = ProvideModelFactory.create(builder.module, presenterProvider);
        this.injectorProvider = ProvideViewFactory.create(builder.module, repositoryProvider);
        // The injector is made last, once injectorProvider holds the full chain.
        this.albumsInjector = AlbumsFragmentMembersInjector.create(injectorProvider);
    }

    @Override
    public void inject(AlbumsFragment fragment) {
        // The fragment must already exist; this only sets its injected fields.
        albumsInjector.injectMembers(fragment);
    }

    /**
     * The component field is package-private so FragmentAlbumsProvider can read it.
     */
    public static final class Builder {
        private ViewModule module;
        AppComponent component;

        private Builder() {
        }

        /**
         * The module defaults to a new ViewModule. A missing AppComponent makes build() throw
         * IllegalStateException.
         */
        public AlbumsFragmentInjector build() {
            if (module == null) {
                this.module = new ViewModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentAlbumsComponent(this);
        }

        public Builder module(ViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
