/*
 * Reads the theme's list divider once. getItemOffsets reserves the divider's intrinsic thickness
 * below each item (or to its right for a horizontal list), and onDraw paints the divider inside
 * that reserved strip. Any orientation value other than LinearLayoutManager.VERTICAL takes the
 * horizontal branch. The left offset is used only in the vertical case.
 */
package com.britetec.mplayer.mp3player.musicplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.FragmentSource;

/**
 * Draws the theme's list divider after each row of a vertical list (orientation 1), or after
 * each column of a horizontal one (0). A left offset lets a vertical divider start past the row's
 * artwork, e.g. OFFSET_72 leaves the first 72dp bare.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final int leftOffset;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, FragmentSource.SongOffset.OFFSET_0);
    }

    public DividerItemDecoration(Context context, int orientation, FragmentSource.SongOffset leftOffset) {
        // The TypedArray must be recycled only after getDrawable has read from it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        // The dp value is turned into pixels here, once. For example, 72 at density 2 becomes 144
        // px.
        this.leftOffset = ArtworkUtils.dpToPx(context, leftOffset.value);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // One Rect is reused for every child, so drawing a frame does not allocate a Rect per row.
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the gap from getItemOffsets. Their bottom (or right)
            // edge is therefore the end of that gap, and the divider fills its last intrinsic-size
            // pixels.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the divider moving with its row while an item
                // animation shifts it.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The vertical divider starts after the parent's left padding plus the offset and
                // ends before the right padding.
                divider.setBounds(parent.getPaddingLeft() + leftOffset, bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, including the last, gets the divider's height as extra bottom space.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
