// Stand-in for MaterialViewPager (com.github.florent37:materialviewpager, not served here): the
// helper that ties a page's scroll view to the pager. The stand-in has no collapsing header, so
// it only passes the given callbacks on to the scroll view.
package com.github.florent37.materialviewpager;

import android.app.Activity;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

public final class MaterialViewPagerHelper {

    private MaterialViewPagerHelper() {
    }

    public static void registerScrollView(Activity activity, ObservableScrollView scrollView,
                                          ObservableScrollViewCallbacks callbacks) {
        if (scrollView != null && callbacks != null) {
            scrollView.setScrollViewCallbacks(callbacks);
        }
    }
}
