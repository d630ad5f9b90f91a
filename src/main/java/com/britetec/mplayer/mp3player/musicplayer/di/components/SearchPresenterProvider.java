/*
 * Feeds the SearchActivityComponent graph its DataSource. Each get() asks the AppComponent taken
 * from the builder for getPresenter() and throws a NullPointerException with the given message
 * when that is null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class SearchPresenterProvider implements Factory<DataSource> {
  private final AppComponent dependency;
  final SearchActivityComponent component;
  final SearchActivityComponent.SearchActivityComponentBuilder builder;
  SearchPresenterProvider(
      SearchActivityComponent component,
      SearchActivityComponent.SearchActivityComponentBuilder builder) {
    this.component = component;
    this.builder = builder;
    // Read at construction; when created through build(), the dependency has already been checked
    // non-null.
    this.dependency = builder.dependency;
  }
  @Override
  public DataSource get() {
    return Preconditions.checkNotNull(
        dependency.getPresenter(),
        "Cannot return null from a non-@Nullable component method");
  }
}
