/*
 * Pads every RecyclerView item by the same pixel amount on all four sides.
 */
package com.britetec.mplayer.mp3player.musicplayer.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbours add up, so a space of 8 leaves 16 between adjacent items but only
        // 8 at the list edges.
        outRect.left = space;
        outRect.top = space;
        outRect.right = space;
        outRect.bottom = space;
    }
}
