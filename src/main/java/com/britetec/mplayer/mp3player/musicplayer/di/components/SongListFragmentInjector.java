package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.SongListFragment;

/**
 * Implemented by FragmentSongsComponent, whose builder's build() returns this type.
 */
public interface SongListFragmentInjector {
    void inject(SongListFragment fragment);
}
