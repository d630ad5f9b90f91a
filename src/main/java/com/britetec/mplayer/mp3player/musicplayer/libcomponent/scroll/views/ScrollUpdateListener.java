/*
 * Refreshes the FastScroller's scrollbar after every RecyclerView scroll step, except in the
 * layout editor preview, where isInEditMode is true.
 */
package com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views;

import android.support.v7.widget.RecyclerView;

class ScrollUpdateListener
        extends RecyclerView.OnScrollListener {

    final FastScroller mScroller;

    ScrollUpdateListener(FastScroller scroller) {
        mScroller = scroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!mScroller.view.isInEditMode()) {
            mScroller.updateScrollbar();
        }
    }
}
