/*
 * Declares the one method a component implements to inject a PlaylistFragment.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistFragment;

public interface PlaylistFragmentInjector {
  public void inject(final PlaylistFragment fragment);
}
