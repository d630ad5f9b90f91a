/*
 * Builds the graph that fills an ItemGridFragment on top of a parent AppComponent. The
 * ServiceModule, which defaults to a new one, turns a DataSource from the parent into a
 * GenresUseCase and that into an ItemContract.Presenter. The member injector is then created over
 * the presenter provider. Each provider is handed to the next at create time, so their order in
 * initialize is fixed.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.fragments.ItemGridFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ItemGridFragment_MembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ItemContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.DataProviderFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlayerProviderFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ServiceModule;
import com.britetec.mplayer.mp3player.musicplayer.usecases.GenresUseCase;

public final class FragmentItemGridComponent implements ItemGridFragmentInjector {
    private javax.inject.Provider<ItemContract.Presenter> injectorProvider;
    private javax.inject.Provider<GenresUseCase> repositoryProvider;
    private javax.inject.Provider<DataSource> presenterProvider;
    private dagger.MembersInjector<ItemGridFragment> itemGridInjector;

    private FragmentItemGridComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Comes first so DataProviderFactory receives it instead of null; it asks the parent for
        // the DataSource on each get().
        this.presenterProvider = new FragmentItemGridProvider(this, builder);
        this.repositoryProvider = DataProviderFactory.create(builder.module, presenterProvider);
        // Takes the use-case provider, not the DataSource provider.
        this.injectorProvider = PlayerProviderFactory.create(builder.module, repositoryProvider);
        this.itemGridInjector = ItemGridFragment_MembersInjector.create(injectorProvider);
    }

    @Override
    public void inject(ItemGridFragment itemListFragment) {
        // The fragment is passed in already constructed; only its injected fields are set.
        itemGridInjector.injectMembers(itemListFragment);
    }

    public static final class Builder {
        private ServiceModule module;
        /**
         * Package-private so FragmentItemGridProvider can read it in its constructor.
         */
        AppComponent component;

        private Builder() {
        }

        public ItemGridFragmentInjector build() {
            // Only the module has a default; the component is mandatory.
            if (module == null) {
                this.module = new ServiceModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentItemGridComponent(this);
        }

        public Builder module(ServiceModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
