/*
 * Builds the graph that fills a SongListFragment from a parent AppComponent and a PresenterModule.
 * The builder uses setModule and setDependency, and only the module has a default. initialize
 * links a DataSource provider, a SongListUseCase provider stored in viewProvider and a
 * SongListPresenter provider stored in repositoryProvider, then creates the member injector over
 * the last.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.SongListFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.SongListFragment_MembersInjector;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListPresenter;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PresenterModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideFragmentPresenterFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvidePresenterFactory;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SongListUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class FragmentSongsComponent implements SongListFragmentInjector {
  private Provider<DataSource> presenterProvider;
  private Provider<SongListUseCase> viewProvider;
  private Provider<SongListPresenter> repositoryProvider;
  private MembersInjector<SongListFragment> membersInjector;
  private FragmentSongsComponent(Builder builder){
    assert builder != null;
    initialize(builder);
  }
  public static Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder){
    // Must precede the factory calls, which receive these fields' current values; it is given this
    // component and the builder.
    this.presenterProvider = new MainFragmentPresenterProvider(this, builder);
    this.viewProvider = ProvideFragmentPresenterFactory.create(builder.module, presenterProvider);
    // Built from viewProvider, so it must follow the line above.
    this.repositoryProvider = ProvidePresenterFactory.create(builder.module, viewProvider);
    this.membersInjector = SongListFragment_MembersInjector.create(repositoryProvider);
  }
  @Override
  public void inject(SongListFragment songListFragment) {
     // The fragment is passed in already built; only its injected fields are set.
     membersInjector.injectMembers(songListFragment);
  }

  public static final class Builder {
    private PresenterModule module;
    /**
     * Package-private so it can be read within the package; build throws if it was never set.
     */
    AppComponent dependency;
    private Builder() {}
    public SongListFragmentInjector build(){
      if (module == null) {
        // Defaulted silently, unlike dependency.
        this.module = new PresenterModule();
      }
      if (dependency == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }  
      return new FragmentSongsComponent(this);
    }
    public Builder setModule(PresenterModule presenter){
      this.module = Preconditions.checkNotNull(presenter);
      return this;
    }
    public Builder setDependency(AppComponent appComponent){
      this.dependency = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
