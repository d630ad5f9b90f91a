package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistSongsFragment;

/**
 * Single injection entry point for a PlaylistSongsFragment instance.
 */
public interface PlaylistSongsFragmentInjector {
    void inject(PlaylistSongsFragment fragment);
}
