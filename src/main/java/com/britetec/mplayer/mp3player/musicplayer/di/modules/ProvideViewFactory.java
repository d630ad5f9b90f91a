/*
 * Produces AlbumsContract.Presenter objects. Each get() pulls an AlbumsUseCase from the upstream
 * provider, passes it to ViewModule.createViewPresenter, and throws a NullPointerException if the
 * module returns null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumsContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.AlbumsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<AlbumsContract.Presenter> {
  private final ViewModule module;
  private final Provider<AlbumsUseCase> modelProvider;
  public ProvideViewFactory(
      ViewModule module,
      Provider<AlbumsUseCase> modelProvider){  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }
  @Override
  public AlbumsContract.Presenter get() {
    // ViewModule.createViewPresenter builds a new AlbumsPresenter on each call and nothing here
    // caches it, so repeated get() calls give separate presenters.
    return Preconditions.checkNotNull(module.createViewPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<AlbumsContract.Presenter> create(
      ViewModule module,
      Provider<AlbumsUseCase> modelProvider) {
    return new ProvideViewFactory(module, modelProvider);
  }
}
