package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Callbacks of lists whose rows are reordered by dragging a handle.
 */
public interface ReorderAdapter {

    /**
     * Told when a row's drag handle is touched, so the owner's ItemTouchHelper can start the drag.
     */
    interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
