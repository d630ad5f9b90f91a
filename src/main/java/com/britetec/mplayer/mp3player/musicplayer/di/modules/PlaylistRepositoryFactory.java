/*
 * Supplies a PlayingQueueUseCase by passing the injected provider's DataSource to
 * PlaylistModule.provideArtistUseCase. Its output type is what PlaylistPresenterFactory's provider
 * yields, so the two factories chain from a DataSource to the queue presenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlayingQueueUseCase;

public final class PlaylistRepositoryFactory implements dagger.internal.Factory<PlayingQueueUseCase> {
    private final PlaylistModule module;
    private final javax.inject.Provider<DataSource> provider;

    /**
     * The null checks are asserts, so they run only when assertions are enabled at runtime.
     */
    public PlaylistRepositoryFactory(PlaylistModule module, javax.inject.Provider<DataSource> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public PlayingQueueUseCase get() {
        // Every call builds a new PlayingQueueUseCase from the provider's result at that moment.
        return dagger.internal.Preconditions.checkNotNull(module.provideArtistUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<PlayingQueueUseCase> create(PlaylistModule module, javax.inject.Provider<DataSource> provider) {
        return new PlaylistRepositoryFactory(module, provider);
    }
}
