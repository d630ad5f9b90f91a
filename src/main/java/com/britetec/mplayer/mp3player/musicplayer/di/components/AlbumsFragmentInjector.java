/*
 * Declares one method that fills the injected fields of an already-created AlbumsFragment.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.AlbumsFragment;

public interface AlbumsFragmentInjector {
    void inject(AlbumsFragment fragment);
}
