package com.britetec.mplayer.mp3player.musicplayer.di.components;

import a.a.c_2;

import com.britetec.mplayer.mp3player.musicplayer.fragments.SongsFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.SongsFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.SongsContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.SongModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.SongPresenterFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.SongRepositoryFactory;
import com.britetec.mplayer.mp3player.musicplayer.mvp.repository.SongsRepository;

/**
 * Builds the chain DataSource, then SongsRepository, then SongsPresenter, and injects the
 * presenter into SongsFragment.
 */
public final class FragmentSongsComponent implements SongsFragmentInjector {
    private d.a.a_2<SongsContract.SongsPresenter> injectorProvider;
    private d.a.a_2<SongsRepository> repositoryProvider;
    private d.a.a_2<DataSource> presenterProvider;
    /**
     * Despite the field's name, this injects SongsFragment.
     */
    private a.a_2<SongsFragment> playlistInjector;


    private FragmentSongsComponent(Builder builder) {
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
        this.presenterProvider = new FragmentSongsProvider(this, builder);
        this.repositoryProvider = SongRepositoryFactory.create(builder.module, presenterProvider);
        this.injectorProvider = SongPresenterFactory.create(builder.module, repositoryProvider);
        this.playlistInjector = SongsFragmentMembersInjector.create(injectorProvider);

    }

    @Override
    public void injectSongsFragment(SongsFragment songsFragment) {
        playlistInjector.a(songsFragment);
    }

    public static final class Builder {
        private SongModule module;
        AppComponent component;

        private Builder() {
        }

        /**
         * The module defaults to a new SongModule. A missing AppComponent makes build() throw
         * IllegalStateException.
         */
        public SongsFragmentInjector build() {
            if (module == null) {
                this.module = new SongModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentSongsComponent(this);
        }

        public Builder module(SongModule songModule) {
            this.module = c_2.a(songModule);
            return this;
        }

        public Builder component(AppComponent appComponent) {
            this.component = c_2.a(appComponent);
            return this;
        }

    }

}
