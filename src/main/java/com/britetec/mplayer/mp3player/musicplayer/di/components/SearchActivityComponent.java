/*
 * Builds the object graph for SearchActivity by hand. A builder collects an AlbumModule and an
 * AppComponent, and initialize() chains providers: the AppComponent's DataSource feeds a
 * SearchUseCase, which feeds a SearchContract.Presenter, which is handed to the members injector
 * for the activity. Callers must set the dependency before build() and call inject() on the
 * returned component.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.activities.SearchActivity;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.AlbumModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideLibraryFactory;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ProvideSettingsFactory;
import com.britetec.mplayer.mp3player.musicplayer.usecases.SearchUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class SearchActivityComponent implements SearchActivityInjector {
  private Provider<DataSource> presenterProvider;
  private Provider<SearchUseCase> settingsProvider;
  private Provider<SearchContract.Presenter> libraryProvider;
  private MembersInjector<SearchActivity> membersInjector;
  private SearchActivityComponent(SearchActivityComponentBuilder builder){
    // The assert runs only when assertions are enabled; with them off, a null builder fails inside
    // initialize() with a NullPointerException when the builder's fields are read.
    assert builder != null;
    initialize(builder);
  }
  public static SearchActivityComponentBuilder builder() {
    return new SearchActivityComponentBuilder();
  }
  /**
   * Order matters: each provider is created from the one built on the line before, so moving a
   * line would pass a null provider into the next factory.
   */
  private void initialize(final SearchActivityComponentBuilder builder){
    this.presenterProvider = new SearchPresenterProvider(this, builder);
    this.settingsProvider = ProvideSettingsFactory.create(builder.module, presenterProvider);
    this.libraryProvider = ProvideLibraryFactory.create(builder.module, settingsProvider);
    this.membersInjector = com.britetec.mplayer.mp3player.musicplayer.activities.SearchActivityInjector.create(libraryProvider);
  }
  @Override
  public void inject(SearchActivity activity) {
     // Nothing is built until this call; the provider chain runs when the members injector asks
     // for its values.
     membersInjector.injectMembers(activity);
  }

  public static final class SearchActivityComponentBuilder {
    private AlbumModule module;
    AppComponent dependency;
    private SearchActivityComponentBuilder() {}
    public SearchActivityInjector build(){
      // The AlbumModule is optional and defaults to a fresh instance, but the AppComponent has no
      // default, so a missing one stops build() with an IllegalStateException.
      if (module == null) {
        this.module = new AlbumModule();
      }
      if (dependency == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }  
      return new SearchActivityComponent(this);
    }
    public SearchActivityComponentBuilder setDataModule(AlbumModule data){
      this.module = Preconditions.checkNotNull(data);
      return this;
    }
    public SearchActivityComponentBuilder setDependency(AppComponent appComponent){
      this.dependency = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
