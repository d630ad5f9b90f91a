/*
 * Adapts PlaylistModule.providePlayingQueuePresenter to Dagger's Factory interface. Each get()
 * takes a PlayingQueueUseCase from the injected provider, builds a presenter around it, and throws
 * a NullPointerException if the module returns null.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlayingQueueUseCase;

public final class PlaylistPresenterFactory implements dagger.internal.Factory<PlayingQueueContract.PlayingQueuePresenter> {
    private final PlaylistModule module;
    private final javax.inject.Provider<PlayingQueueUseCase> provider;

    public PlaylistPresenterFactory(PlaylistModule module, javax.inject.Provider<PlayingQueueUseCase> provider) {
        // These asserts check only when assertions are enabled, so a null argument can otherwise
        // pass here and fail later inside get().
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public PlayingQueueContract.PlayingQueuePresenter get() {
        // The provider is called once per get(), so two calls never share one PlayingQueuePresenterImpl; it
        // is exposed as PlayingQueuePresenter.
        return dagger.internal.Preconditions.checkNotNull(module.providePlayingQueuePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Gives the same result as the constructor but returns the Factory interface type, so callers
     * need not name this class.
     */
    public static dagger.internal.Factory<PlayingQueueContract.PlayingQueuePresenter> create(PlaylistModule module, javax.inject.Provider<PlayingQueueUseCase> provider) {
        return new PlaylistPresenterFactory(module, provider);
    }
}
