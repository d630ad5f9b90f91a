// Stand-in for MaterialViewPager (com.github.florent37:materialviewpager, not served here): a
// page's header design. The stand-in shows no header image, so only the colour is kept.
package com.github.florent37.materialviewpager.header;

import android.graphics.drawable.Drawable;

public class HeaderDesign {

    private final int color;

    private HeaderDesign(int color) {
        this.color = color;
    }

    /** The drawable is accepted but not shown: the stand-in pager has no header image. */
    public static HeaderDesign fromColorAndDrawable(int color, Drawable drawable) {
        return new HeaderDesign(color);
    }

    public int getColor() {
        return color;
    }
}
