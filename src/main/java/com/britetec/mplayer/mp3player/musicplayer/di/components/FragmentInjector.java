/*
 * Declares one method that fills the injected fields of an already-created AlbumDetailFragment.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.AlbumDetailFragment;

public interface FragmentInjector {
    void inject(AlbumDetailFragment fragment);
}
