/*
 * Builds the graph that fills an AlbumDetailFragment, layered on a parent AppComponent. The
 * Builder needs the parent and takes an optional DataModule. initialize then chains providers,
 * each created from the one before: DataSource from the parent, AlbumDetailUseCase from the
 * module, AlbumDetailPresenter from the module, and finally the fragment's member injector.
 * Nothing here wraps a provider in DoubleCheck, so any reuse of objects comes from the parent's
 * cached DataSource or from the module factories.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.fragments.AlbumDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.AlbumDetailFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.DataModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideCursorFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideDataFactory;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumDetailUseCase;

public final class FragmentAlbumDetailComponent implements FragmentInjector {
    private dagger.MembersInjector<AlbumDetailFragment> fragmentInjector;
    private javax.inject.Provider<AlbumDetailUseCase> repositoryProvider;
    private javax.inject.Provider<AlbumDetailContract.AlbumDetailPresenter> injectorProvider;
    private javax.inject.Provider<DataSource> presenterProvider;

    private FragmentAlbumDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Must be assigned first, because the next factory receives this field's value at create
        // time and would otherwise get null. The provider reads builder.component in its
        // constructor, and build has already checked that value.
        this.presenterProvider = new FragmentAlbumDetailProvider(this, builder);
        this.repositoryProvider = ProvideDataFactory.create(builder.module, presenterProvider);
        this.injectorProvider =
                ProvideCursorFactory.create(builder.module, repositoryProvider);
        this.fragmentInjector = AlbumDetailFragmentMembersInjector.create(injectorProvider);
    }

    @Override
    public void inject(AlbumDetailFragment fragment) {
        // Every inject call goes through the same chain; whether two fragments share a presenter
        // depends on the module's factories.
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private DataModule module;
        AppComponent component;

        private Builder() {
        }

        public FragmentInjector build() {
            // A missing module is filled with a new DataModule, but a missing component has no
            // default and fails below.
            if (module == null) {
                this.module = new DataModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentAlbumDetailComponent(this);
        }

        public Builder module(DataModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
