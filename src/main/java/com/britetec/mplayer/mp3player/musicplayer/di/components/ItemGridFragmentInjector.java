/*
 * Declares the single method a component implements to fill an ItemGridFragment's injected fields.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.fragments.ItemGridFragment;

/**
 * Injection entry point for ItemGridFragment.
 */
public interface ItemGridFragmentInjector {
  public void inject(final ItemGridFragment fragment);
}
