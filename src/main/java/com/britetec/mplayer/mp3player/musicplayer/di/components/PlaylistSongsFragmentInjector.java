package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistDetailFragment;

/**
 * Single injection entry point for a PlaylistDetailFragment instance.
 */
public interface PlaylistSongsFragmentInjector {
    void inject(PlaylistDetailFragment fragment);
}
