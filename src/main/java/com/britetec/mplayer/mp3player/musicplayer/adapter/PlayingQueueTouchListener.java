/*
 * Starts dragging a queue row as soon as its reorder handle is pressed, by passing the holder to
 * the adapter's DragStartListener; returning false leaves the touch event unconsumed for other
 * handlers.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.view.MotionEvent;
import android.view.View;

class PlayingQueueTouchListener implements View.OnTouchListener {
    final PlayingQueueAdapter adapter;
    final PlayingQueueAdapter.PlayingQueueViewHolder holder;

    PlayingQueueTouchListener(PlayingQueueAdapter adapter, PlayingQueueAdapter.PlayingQueueViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (android.support.v4.view.MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            adapter.dragListener.onDragStart(holder);
        }
        return false;
    }
}
