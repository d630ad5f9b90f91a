package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.usecases.ArtistUseCase;

public final class PlaylistRepositoryFactory implements a.a.b_2 {
    private final PlaylistModule module;
    private final d.a.a_2<DataSource> provider;

    /**
     * The asserts run only with assertions enabled; without them, a null argument fails later,
     * inside get().
     */
    public PlaylistRepositoryFactory(PlaylistModule module, d.a.a_2<DataSource> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public Object b() {
        return get();
    }

    public ArtistUseCase get() {
        // Every call builds a new ArtistUseCase from the provider's result at that moment.
        return a.a.c_2.a(module.provideArtistUseCase(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<ArtistUseCase> create(PlaylistModule module, d.a.a_2<DataSource> provider) {
        return new PlaylistRepositoryFactory(module, provider);
    }
}
