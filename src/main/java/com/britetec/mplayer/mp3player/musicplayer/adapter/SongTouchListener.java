/*
 * Starts dragging a playlist row when its reorder handle is pressed, by handing the holder to the
 * adapter's SongDragListener; it returns false so the touch stays unconsumed.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class SongTouchListener implements View.OnTouchListener {
    final PlaylistDetailAdapter adapter;
    final RecyclerView.ViewHolder holder;

    SongTouchListener(PlaylistDetailAdapter adapter, RecyclerView.ViewHolder holder) {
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
