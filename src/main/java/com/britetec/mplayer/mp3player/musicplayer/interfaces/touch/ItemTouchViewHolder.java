/*
 * Hooks a view holder receives when a drag or swipe on it starts and ends.
 */
package com.britetec.mplayer.mp3player.musicplayer.interfaces.touch;

public interface ItemTouchViewHolder {

    void onItemSelected();
    void onItemClear();
}
