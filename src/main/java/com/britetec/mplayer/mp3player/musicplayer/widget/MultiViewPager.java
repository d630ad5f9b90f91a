package com.britetec.mplayer.mp3player.musicplayer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that shows the neighbouring pages beside the current one: pages are laid out in
 * the space inside the pager's padding, and the padding stays drawn so the edges of the previous
 * and next pages peek in, 16dp apart.
 */
public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        this(context, null);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setPageMargin(Math.round(16 * getResources().getDisplayMetrics().density));
        setOffscreenPageLimit(2);
    }
}
