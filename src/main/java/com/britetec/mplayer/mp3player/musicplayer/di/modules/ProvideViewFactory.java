package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.SearchInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SearchContract.Presenter through ViewModule.createViewPresenter, given a
 * SearchInteractor from modelProvider.
 */
public final class ProvideViewFactory implements Factory<SearchContract.Presenter> {
  private final ViewModule module;
  private final Provider<SearchInteractor> modelProvider;
  public ProvideViewFactory(
      ViewModule module,
      Provider<SearchInteractor> modelProvider){  
    // Only active with assertions enabled; otherwise a null argument fails at the first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }
  @Override
  public SearchContract.Presenter get() {
    // Each call builds a new interactor and presenter. A null presenter throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createViewPresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<SearchContract.Presenter> create(
      ViewModule module,
      Provider<SearchInteractor> modelProvider) {
    return new ProvideViewFactory(module, modelProvider);
  }
}
