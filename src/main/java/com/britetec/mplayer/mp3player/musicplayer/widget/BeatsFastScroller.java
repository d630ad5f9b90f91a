/*
 * Draws a thin track strip and, when the list can scroll, a handle whose top follows the list's
 * scroll offset. Touches move the list by turning the touch height into an adapter position. The
 * list is the only shared state: setRecyclerView stores it and hooks a scroll listener that calls
 * invalidate, so every scroll redraws the handle. onDraw reads the offset straight from the list
 * each time, so no position is kept here.
 */
package com.britetec.mplayer.mp3player.musicplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

/**
 * A slim bar beside a RecyclerView whose handle (accent colour) follows the list's scroll
 * position; touching or dragging along the bar jumps the list to the matching row. It starts
 * hidden: its owner shows it when the list is long enough to need it.
 */
public class BeatsFastScroller extends View {

    /**
     * The track is a faint translucent black. The handle's accent colour is read once, in the
     * constructor, so a view that already exists keeps the colour it was built with.
     */
    private final Paint trackPaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * All three sizes are dp turned into pixels. At density 2 the bar is 48 px wide, the strip 12
     * px wide and the handle 96 px tall. The bar width is the view's whole touch target, while
     * handleWidth is only the drawn strip.
     */
    private final int barWidth;
    private final int handleWidth;
    private final int handleHeight;
    private RecyclerView recyclerView;
    /**
     * This is set on ACTION_DOWN and cleared by any action other than DOWN or MOVE. MOVE events
     * scroll the list only while it is set.
     */
    private boolean dragging;

    public BeatsFastScroller(Context context) {
        this(context, null);
    }

    public BeatsFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = Math.round(24 * density);
        handleWidth = Math.round(6 * density);
        handleHeight = Math.round(48 * density);
        trackPaint.setColor(0x1F000000);
        handlePaint.setColor(AppSettings.getInstance(context).getAccentColor());
        setVisibility(GONE);
    }

    /**
     * A scroll listener is added on every call, and invalidate asks for a first draw with the new
     * list.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width asks for barWidth, but an exact width from the parent wins. The height is
        // whatever height the parent offers.
        setMeasuredDimension(resolveSize(barWidth, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This centres the strip horizontally: a 48 px view with a 12 px strip gives left = 18.
        int left = (getWidth() - handleWidth) / 2;
        canvas.drawRect(left, 0, left + handleWidth, getHeight(), trackPaint);
        // The range is the content height minus the visible height. When there is no list, or all
        // rows fit, it is 0 or less, and only the track is drawn.
        int range = recyclerView == null ? 0
                : recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (range > 0) {
            // The handle travels the view height minus its own height. For example, a 500 px view
            // with a 96 px handle travels 404 px; an offset of 300 in a range of 1200 gives top =
            // 404 × 300 / 1200 = 101.
            float top = (getHeight() - handleHeight) * recyclerView.computeVerticalScrollOffset() / (float) range;
            canvas.drawRect(left, top, left + handleWidth, top + handleHeight, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass on, and it avoids calling getItemCount on a missing
        // adapter.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // This stops an enclosing parent from taking over the drag partway through.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a touch on the bar jumps there at once
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The handle centre maps onto 0..1. For a 500 px view with a 96 px handle, y =
                    // 250 gives (250 − 48) / 404 = 0.5. With 11 items, last = 10, so the position
                    // is round(5.0) = 5. Values outside 0..1 are clamped first.
                    float fraction = (event.getY() - handleHeight / 2f) / (getHeight() - handleHeight);
                    int last = recyclerView.getAdapter().getItemCount() - 1;
                    int position = Math.round(Math.max(0f, Math.min(1f, fraction)) * last);
                    // scrollToPositionWithOffset puts the row at the very top. Other layout
                    // managers only bring the row into view.
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        recyclerView.scrollToPosition(position);
                    }
                }
                return true;
            // UP, CANCEL and every other action end the drag, and the event is still consumed.
            default:
                dragging = false;
                return true;
        }
    }
}
