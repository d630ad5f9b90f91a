package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.mvp.data.repository.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a PlaylistFragmentComponent graph with the MediaRepository returned by
 * AppComponent.getPresenter().
 */
class ComponentMethodProvider implements Factory<MediaRepository> {
  private final AppComponent dependency;
  final PlaylistFragmentComponent component2;
  final PlaylistFragmentComponent.Builder builder;

  ComponentMethodProvider(
      PlaylistFragmentComponent component,
      PlaylistFragmentComponent.Builder builder) {
    this.component2 = component;
    this.builder = builder;
    // The dependency is read once, here. It must be set on the builder first, and later builder
    // changes are not seen.
    this.dependency = builder.dependency;
  }

  @Override
  public MediaRepository get() {
    // Nothing is cached: every get() asks the AppComponent again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        dependency.getPresenter(),
        "Cannot return null from a non-@Nullable component method");
  }
}
