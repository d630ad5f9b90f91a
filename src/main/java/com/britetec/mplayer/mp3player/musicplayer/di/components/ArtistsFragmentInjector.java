/*
 * Declares one method that fills the injected fields of an already-created ArtistListFragment.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistListFragment;

public interface ArtistsFragmentInjector {
    void inject(ArtistListFragment fragment);
}
