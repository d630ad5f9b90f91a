/*
 * An image view that measures itself as usual and then replaces the height with its measured
 * width. For example, a measured width of 120 px gives a height of 120 px, whatever height the
 * parent offered in heightMeasureSpec.
 */
package com.britetec.mplayer.mp3player.musicplayer.designhelpers;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that keeps a 1:1 ratio by using its measured width as its height.
 */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(final Context context) {
        super(context);
    }

    public SquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The normal measure pass must run first, because getMeasuredWidth only holds this pass's
        // result after it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Passing the width twice is what makes the view square. setMeasuredDimension must be
        // called before onMeasure returns.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
