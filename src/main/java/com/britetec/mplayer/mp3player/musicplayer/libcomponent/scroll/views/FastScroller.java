package com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.utils.LayoutDirectionUtil;

/**
 * The thumb of a FastScrollRecyclerView: a bar on the end edge whose position follows the list.
 * It slides in when the list scrolls, slides out (offsetX = handle width) 1.5 s later, and
 * dragging it jumps the list to the matching position.
 */
public class FastScroller {

    private static final int AUTO_HIDE_DELAY = 1500;

    final FastScrollRecyclerView view;
    final int handleWidth;
    boolean animating;
    boolean dragging;
    ObjectAnimator offsetAnimator;

    private final int thumbHeight;
    private final int touchWidth;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hideRunnable = new OffsetAnimationRunnable(this);
    private int offsetX;
    private float touchOffset;

    FastScroller(FastScrollRecyclerView view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        handleWidth = Math.round(6 * density);
        thumbHeight = Math.round(48 * density);
        touchWidth = Math.round(24 * density);
        thumbPaint.setColor(0xFF9E9E9E);
        // Hidden until the list first scrolls.
        offsetX = (LayoutDirectionUtil.isRtl(view.getResources()) ? -1 : 1) * handleWidth;
        view.addOnScrollListener(new ScrollUpdateListener(this));
    }

    void setThumbColor(int color) {
        thumbPaint.setColor(color);
        view.invalidate();
    }

    /**
     * The animated "offsetX" property: how far the thumb is pushed past the edge (0 = shown).
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        view.invalidate();
    }

    public int getOffsetX() {
        return offsetX;
    }

    /**
     * Slides the thumb in unless it is already sliding in, and restarts the hide countdown.
     */
    void updateScrollbar() {
        if (!animating) {
            if (offsetAnimator != null) {
                offsetAnimator.cancel();
            }
            offsetAnimator = ObjectAnimator.ofInt(this, "offsetX", 0);
            offsetAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            offsetAnimator.setDuration(150);
            offsetAnimator.addListener(new AnimationResetListener(this));
            animating = true;
            offsetAnimator.start();
        }
        postHide();
    }

    private void postHide() {
        view.removeCallbacks(hideRunnable);
        view.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
    }

    /**
     * Scrollable distance in pixels; 0 or less when the whole list fits.
     */
    private int scrollRange() {
        return view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
    }

    private int thumbTop(int range) {
        return Math.round((view.getHeight() - thumbHeight) * view.computeVerticalScrollOffset() / (float) range);
    }

    void draw(Canvas canvas) {
        int range = scrollRange();
        if (range <= 0) {
            return;
        }
        int left = LayoutDirectionUtil.isRtl(view.getResources())
                ? offsetX : view.getWidth() - handleWidth + offsetX;
        int top = thumbTop(range);
        canvas.drawRect(left, top, left + handleWidth, top + thumbHeight, thumbPaint);
    }

    /**
     * Takes a touch that starts on the thumb (within touchWidth of the edge) and the moves that
     * follow it; returns false for any other touch so the list handles it.
     */
    boolean onTouchEvent(MotionEvent event) {
        int range = scrollRange();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean onEdge = LayoutDirectionUtil.isRtl(view.getResources())
                        ? event.getX() < touchWidth : event.getX() > view.getWidth() - touchWidth;
                if (range <= 0 || !onEdge) {
                    return false;
                }
                int top = thumbTop(range);
                if (event.getY() < top || event.getY() > top + thumbHeight) {
                    return false;
                }
                dragging = true;
                touchOffset = event.getY() - top;
                updateScrollbar();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && range > 0) {
                    float fraction = (event.getY() - touchOffset) / (view.getHeight() - thumbHeight);
                    scrollTo(Math.max(0f, Math.min(1f, fraction)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                postHide();
                return true;
            default:
                return dragging;
        }
    }

    private void scrollTo(float fraction) {
        int count = view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
        int position = Math.round(fraction * (count - 1));
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            view.scrollToPosition(position);
        }
    }
}
