/*
 * Callbacks for showing or hiding a toolbar, optionally animated.
 */
package com.britetec.mplayer.mp3player.musicplayer.interfaces;

public interface ToolbarListener {

    void onShow(boolean animate);
    void onHide(boolean animate);
}
