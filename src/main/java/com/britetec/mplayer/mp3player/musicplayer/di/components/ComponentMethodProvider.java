/*
 * Bridges a FragmentPlaylistsComponent graph to its AppComponent. The dependency is taken from the
 * builder at construction, and each get() delegates to it, so the DataSource is fetched anew on
 * every call.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a FragmentPlaylistsComponent graph with the DataSource returned by
 * AppComponent.getPresenter().
 */
class ComponentMethodProvider implements Factory<DataSource> {
  private final AppComponent dependency;
  final FragmentPlaylistsComponent component2;
  final FragmentPlaylistsComponent.Builder builder;

  ComponentMethodProvider(
      FragmentPlaylistsComponent component,
      FragmentPlaylistsComponent.Builder builder) {
    this.component2 = component;
    this.builder = builder;
    // The AppComponent is read from the builder once, here, so a later change to builder.component
    // does not reach this provider.
    this.dependency = builder.component;
  }

  @Override
  public DataSource get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when
    // getPresenter() returns null, so a missing DataSource fails at injection time.
    return Preconditions.checkNotNull(
        dependency.getPresenter(),
        "Cannot return null from a non-@Nullable component method");
  }
}
