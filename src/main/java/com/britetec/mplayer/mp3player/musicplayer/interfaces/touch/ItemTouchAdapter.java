package com.britetec.mplayer.mp3player.musicplayer.interfaces.touch;

/**
 * Adapter callbacks used by an ItemTouchHelper to move items around and remove them from the list.
 */
public interface ItemTouchAdapter {

    /**
     * Positions are adapter positions; SongTouchCallback ignores the return value.
     */
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
