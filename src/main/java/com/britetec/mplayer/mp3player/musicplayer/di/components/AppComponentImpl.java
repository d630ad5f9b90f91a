/*
 * Implements AppComponent as one object graph wired in a single pass: Builder collects an
 * AppModule and a DataSourceModule, the private constructor runs initialize, and from then on the
 * fields are only read. The root providers cache their first result, so getPresenter and
 * getRepository return the same DataSource and AppPreferences objects for as long as this instance
 * lives, and child components that delegate to those getters share them. Each inject method is a
 * one-line forward to a member injector created once during initialize.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import android.app.Application;

import dagger.internal.Preconditions;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackServiceMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.activities.SettingActivity;
import com.britetec.mplayer.mp3player.musicplayer.activities.SettingMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.adapter.AlbumDetailAdapter;
import com.britetec.mplayer.mp3player.musicplayer.adapter.AlbumDetailAdapterMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistDetailFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistInfoFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistInfoFragmentMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.AppModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.DataSourceModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.AppStateProviderFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideAppStateFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideApplicationFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.DataSourceProviderFactory;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.tageditor.TagEditorActivity;
import com.britetec.mplayer.mp3player.musicplayer.tageditor.TagEditorActivityMembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

/**
 * Root graph. It builds the app-wide providers from AppModule and DataSourceModule. Every member
 * injector here is fed the same preferencesProvider.
 */
public final class AppComponentImpl implements AppComponent {
    private dagger.MembersInjector<ArtistDetailFragment> artistDetailInjector;

    private dagger.MembersInjector<ArtistInfoFragment> artistInfoInjector;

    private dagger.MembersInjector<AudioPlayBackService> serviceInjector;

    private dagger.MembersInjector<SettingActivity.SettingsFragment> settingsInjector;

    private dagger.MembersInjector<TagEditorActivity> tagEditorInjector;

    private dagger.MembersInjector<AlbumDetailAdapter> adapterInjector;

    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<AppState> appStateProvider;

    /**
     * Backs getRepository and is passed to all six member injectors, so any AppPreferences they
     * obtain from it is the one cached object.
     */
    private javax.inject.Provider<AppPreferences> preferencesProvider;

    /**
     * Backs getPresenter; the fragment components reach DataSource through that getter, so they
     * share this cached instance.
     */
    private javax.inject.Provider<DataSource> presenterProvider;

    private AppComponentImpl(Builder builder) {
        // The assert only fires when assertions are enabled; the private constructor is reached
        // only from Builder.build, which passes itself, so builder is non-null anyway.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The constructor is private, so this builder is the only way to create an instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once from the constructor. Providers are assigned before the injectors because each
     * create call receives the field's current value, and an injector created first would receive
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The four root providers are passed through DoubleCheck.provider. The member injectors below are
        // not, and neither are the providers in the fragment components.
        this.applicationProvider = dagger.internal.DoubleCheck.provider(ProvideApplicationFactory.create(builder.appModule));

        this.appStateProvider = dagger.internal.DoubleCheck.provider(ProvideAppStateFactory.create(builder.appModule));

        this.presenterProvider = dagger.internal.DoubleCheck.provider(DataSourceProviderFactory.create(builder.dataSourceModule));

        // AppPreferences comes from AppStateProviderFactory on dataSourceModule, not from appModule.
        this.preferencesProvider = dagger.internal.DoubleCheck.provider(AppStateProviderFactory.create(builder.dataSourceModule));

        this.artistDetailInjector = ArtistDetailFragmentMembersInjector.create(preferencesProvider);

        this.artistInfoInjector = ArtistInfoFragmentMembersInjector.create(preferencesProvider);

        this.serviceInjector = AudioPlayBackServiceMembersInjector.create(preferencesProvider);

        this.settingsInjector = SettingMembersInjector.create(preferencesProvider);

        this.tagEditorInjector = TagEditorActivityMembersInjector.create(preferencesProvider);

        this.adapterInjector = AlbumDetailAdapterMembersInjector.create(preferencesProvider);
    }

    @Override
    public AppPreferences getRepository() {
        // The first call creates the AppPreferences through dataSourceModule; every later call
        // returns that same object.
        return preferencesProvider.get();
    }

    @Override
    public void injectArtistDetailFragment(ArtistDetailFragment artistDetailFragment) {
        artistDetailInjector.injectMembers(artistDetailFragment);
    }

    @Override
    public void injectFragment(ArtistInfoFragment artistInfoFragment) {
        artistInfoInjector.injectMembers(artistInfoFragment);
    }

    @Override
    public void injectService(AudioPlayBackService audioPlayBackService) {
        serviceInjector.injectMembers(audioPlayBackService);

    }

    @Override
    public void injectSettings(SettingActivity.SettingsFragment settingsFragment) {
        settingsInjector.injectMembers(settingsFragment);
    }

    @Override
    public void injectTagEditor(TagEditorActivity tagEditorActivity) {
        tagEditorInjector.injectMembers(tagEditorActivity);
    }

    @Override
    public void injectAdapter(AlbumDetailAdapter albumDetailAdapter) {
        adapterInjector.injectMembers(albumDetailAdapter);
    }

    @Override
    public DataSource getPresenter() {
        // Same caching as getRepository: one DataSource per AppComponentImpl, created on the first
        // call.
        return presenterProvider.get();
    }

    /**
     * Unlike the fragment builders, this one supplies no default module, so both setters must be
     * called before build.
     */
    public static final class Builder {
        private AppModule appModule;
        private DataSourceModule dataSourceModule;

        private Builder() {
        }

        public AppComponent build() {
            // Checked in this order, so with neither module set the exception names AppModule.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (dataSourceModule == null) {
                throw new IllegalStateException(DataSourceModule.class.getCanonicalName() + " must be set");
            }
            // The new component keeps no reference to this builder; only the modules it held are
            // passed on to the factories.
            return new AppComponentImpl(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException right here, so a null module fails at set
            // time instead of reaching the IllegalStateException in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder dataSourceModule(DataSourceModule dataSourceModule) {
            this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
            return this;
        }

    }

}
