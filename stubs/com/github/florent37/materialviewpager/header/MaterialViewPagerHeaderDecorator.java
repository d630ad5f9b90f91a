// Stand-in for MaterialViewPager (com.github.florent37:materialviewpager, not served here): the
// list decoration that leaves room for the pager's header. The stand-in pager's header does not
// overlap its pages, so no offset is added.
package com.github.florent37.materialviewpager.header;

import android.support.v7.widget.RecyclerView;

public class MaterialViewPagerHeaderDecorator extends RecyclerView.ItemDecoration {
}
