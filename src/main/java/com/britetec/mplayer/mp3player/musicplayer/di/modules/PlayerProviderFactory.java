/*
 * Supplies the ItemContract.Presenter by taking a GenresUseCase from the injected provider and
 * handing it to ServiceModule.createServiceHelper on each get(). Its provider has the type that
 * DataProviderFactory produces, so the two factories can be chained from a DataSource to a
 * GenresUseCase to this presenter. A null from the module throws instead of being returned.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ItemContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.GenresUseCase;

public final class PlayerProviderFactory implements dagger.internal.Factory<ItemContract.Presenter> {
    private final ServiceModule module;
    private final javax.inject.Provider<GenresUseCase> provider;

    public PlayerProviderFactory(ServiceModule module, javax.inject.Provider<GenresUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public ItemContract.Presenter get() {
        return dagger.internal.Preconditions.checkNotNull(module.createServiceHelper(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ItemContract.Presenter> create(ServiceModule module, javax.inject.Provider<GenresUseCase> provider) {
        return new PlayerProviderFactory(module, provider);
    }
}
