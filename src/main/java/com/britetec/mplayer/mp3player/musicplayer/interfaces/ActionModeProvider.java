/*
 * Starts a contextual action bar from a menu resource and reports its events to the given
 * callback.
 */
package com.britetec.mplayer.mp3player.musicplayer.interfaces;

import com.afollestad.materialcab.MaterialCab;

public interface ActionModeProvider {
     MaterialCab startActionMode(int menuRes, MaterialCab.Callback callback);
}
