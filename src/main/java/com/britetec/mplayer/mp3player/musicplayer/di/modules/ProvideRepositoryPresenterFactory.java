/*
 * Produces ArtistsContract.Presenter objects. Each get() asks the ArtistsUseCase provider for a
 * use case, wraps it via RepositoryModule.createRepositoryPresenter, and rejects a null presenter
 * with a NullPointerException.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ArtistsContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRepositoryPresenterFactory implements Factory<ArtistsContract.Presenter> {
  private final RepositoryModule module;
  private final Provider<ArtistsUseCase> repositoryProvider;
  public ProvideRepositoryPresenterFactory(
      RepositoryModule module,
      Provider<ArtistsUseCase> repositoryProvider){  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }
  @Override
  public ArtistsContract.Presenter get() {
    // If the upstream provider is a ProvideRepositoryFactory, one call here builds a new
    // ArtistsUseCase and then a new ArtistsPresenter around it; neither is cached.
    return Preconditions.checkNotNull(module.createRepositoryPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<ArtistsContract.Presenter> create(
      RepositoryModule module,
      Provider<ArtistsUseCase> repositoryProvider) {
    return new ProvideRepositoryPresenterFactory(module, repositoryProvider);
  }
}
