package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.ItemGridFragment;

/**
 * Injection entry point for ItemGridFragment. Its method is named injectFragment, not inject.
 */
public interface ItemGridFragmentInjector {
  public void injectFragment(final ItemGridFragment fragment);
}
