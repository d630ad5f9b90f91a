package com.britetec.mplayer.mp3player.musicplayer.di.components;

import a.a.c_2;

import com.britetec.mplayer.mp3player.musicplayer.fragments.ItemGridFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ItemGridFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.ItemGridContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.DataProviderFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlayerProviderFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ServiceModule;
import com.britetec.mplayer.mp3player.musicplayer.mvp.repository.ItemGridRepository;

/**
 * Builds the chain DataSource, then ItemGridRepository, then ItemGridPresenter, and injects the
 * presenter into ItemGridFragment.
 */
public final class FragmentItemGridComponent implements ItemGridFragmentInjector {
    private d.a.a_2<ItemGridContract.ItemGridPresenter> injectorProvider;
    private d.a.a_2<ItemGridRepository> repositoryProvider;
    private d.a.a_2<DataSource> presenterProvider;
    private a.a_2<ItemGridFragment> itemGridInjector;

    private FragmentItemGridComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters: each factory takes the provider assigned on the line above.
        this.presenterProvider = new FragmentItemGridProvider(this, builder);
        // Going by the field types, DataProviderFactory yields the repository and
        // PlayerProviderFactory yields the presenter.
        this.repositoryProvider = DataProviderFactory.create(builder.module, presenterProvider);
        this.injectorProvider = PlayerProviderFactory.create(builder.module, repositoryProvider);
        this.itemGridInjector = ItemGridFragmentMembersInjector.create(injectorProvider);
    }

    @Override
    public void inject(ItemGridFragment itemListFragment) {
        itemGridInjector.a(itemListFragment);
    }

    public static final class Builder {
        private ServiceModule module;
        AppComponent component;

        private Builder() {
        }

        /**
         * The module defaults to a new ServiceModule. A missing AppComponent makes build() throw
         * IllegalStateException.
         */
        public ItemGridFragmentInjector build() {
            if (module == null) {
                this.module = new ServiceModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentItemGridComponent(this);
        }

        public Builder module(ServiceModule module) {
            this.module = c_2.a(module);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = c_2.a(appComponent);
            return this;
        }

    }

}
