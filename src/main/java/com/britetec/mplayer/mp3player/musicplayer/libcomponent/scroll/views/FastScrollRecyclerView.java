/*
 * Hands drawing and touch handling to a FastScroller that it creates in its constructor and keeps
 * for its whole life.
 */
package com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView with a draggable fast-scroll thumb drawn over its items.
 */
public class FastScrollRecyclerView extends RecyclerView {

    private final FastScroller scroller;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The scroller registers itself as a scroll listener on this view.
        scroller = new FastScroller(this);
    }

    public void setThumbColor(int color) {
        scroller.setThumbColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The thumb is drawn after the items, so it sits on top of them.
        scroller.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The scroller sees each touch first. Once it claims a drag on the thumb, the list no
        // longer intercepts or scrolls.
        return scroller.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scroller.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
