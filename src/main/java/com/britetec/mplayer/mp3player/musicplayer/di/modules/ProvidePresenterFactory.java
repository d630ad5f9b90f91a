package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contracts.SongListContract;
import com.britetec.mplayer.mp3player.musicplayer.mvp.interactors.SongListInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SongListContract.SongListPresenter from PresenterModule.createPresenter, using an
 * interactor from presenterProvider.
 */
public final class ProvidePresenterFactory implements Factory<SongListContract.SongListPresenter> {
  private final PresenterModule module;
  private final Provider<SongListInteractor> presenterProvider;
  public ProvidePresenterFactory(
      PresenterModule module,
      Provider<SongListInteractor> presenterProvider){  
    // Enforced only with assertions enabled; otherwise nulls fail at get() time.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  @Override
  public SongListContract.SongListPresenter get() {
    // A new interactor and presenter are made on every call. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<SongListContract.SongListPresenter> create(
      PresenterModule module,
      Provider<SongListInteractor> presenterProvider) {
    // Equivalent to the constructor; it is not a singleton.
    return new ProvidePresenterFactory(module, presenterProvider);
  }
}
