package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.SongListFragment;

/**
 * Implemented by MainFragmentComponent, whose builder's build() returns this type.
 */
public interface SongListFragmentInjector {
    void inject(SongListFragment fragment);
}
