/*
 * Declares the one method a component implements to inject a PlayingQueueFragment's dependencies.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.PlayingQueueFragment;

public interface PlayingQueueFragmentInjector {
  public void inject(final PlayingQueueFragment fragment);
}
