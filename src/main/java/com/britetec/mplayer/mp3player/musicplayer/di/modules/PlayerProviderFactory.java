package com.britetec.mplayer.mp3player.musicplayer.di.modules;

import com.britetec.mplayer.mp3player.musicplayer.contracts.FolderContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.FolderUseCase;

public final class PlayerProviderFactory implements a.a.b_2 {
    private final ServiceModule module;
    private final d.a.a_2<FolderUseCase> provider;

    /**
     * Without assertions enabled, a null argument is accepted here and only surfaces later, when
     * get() runs.
     */
    public PlayerProviderFactory(ServiceModule module, d.a.a_2<FolderUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public Object b() {
        return get();
    }

    public FolderContract.FolderPresenter get() {
        // The provider is asked once per get(), and the module's result is passed on together with
        // the message string.
        return a.a.c_2.a(module.createServiceHelper(provider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<FolderContract.FolderPresenter> create(ServiceModule module, d.a.a_2<FolderUseCase> provider) {
        return new PlayerProviderFactory(module, provider);
    }
}
