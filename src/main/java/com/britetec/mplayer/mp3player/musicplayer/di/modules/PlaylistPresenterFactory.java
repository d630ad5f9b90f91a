package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.contracts.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistUseCase;

public final class PlaylistPresenterFactory implements a.a.b_2 {
    private final PlaylistModule module;
    private final d.a.a_2<ArtistUseCase> provider;

    /**
     * Both arguments are kept as given; nothing is resolved until get() is first called.
     */
    public PlaylistPresenterFactory(PlaylistModule module, d.a.a_2<ArtistUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public Object b() {
        return get();
    }

    public PlayingQueueContract.PlayingQueuePresenter get() {
        // The provider is called once per get(), so two calls never share one ArtistPresenter; it
        // is exposed as PlayingQueuePresenter.
        return a.a.c_2.a(module.providePlayingQueuePresenter(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<PlayingQueueContract.PlayingQueuePresenter> create(PlaylistModule module, d.a.a_2<ArtistUseCase> provider) {
        return new PlaylistPresenterFactory(module, provider);
    }
}
