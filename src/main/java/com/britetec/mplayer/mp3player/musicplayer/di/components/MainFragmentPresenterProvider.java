/*
 * Supplies a FragmentSongsComponent graph with a DataSource. Each get() delegates to the
 * AppComponent captured from the builder and fails with a NullPointerException if that returns
 * null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class MainFragmentPresenterProvider implements Factory<DataSource> {
  private final AppComponent dependency;
  final FragmentSongsComponent component;
  final FragmentSongsComponent.Builder builder;
  MainFragmentPresenterProvider(
      FragmentSongsComponent component,
      FragmentSongsComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once at construction; if the builder's dependency is still null here, get() later
    // throws a NullPointerException.
    this.dependency = builder.dependency;
  }
  @Override
  public DataSource get() {
    return Preconditions.checkNotNull(
        dependency.getPresenter(),
        "Cannot return null from a non-@Nullable component method");
  }
}
