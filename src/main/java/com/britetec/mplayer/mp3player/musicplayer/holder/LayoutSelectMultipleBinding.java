/*
 * Exposes the multi-select screen's toolbar, list, banner area, and bottom bar with its selection
 * counter and done card, so callers reach them as fields. mapBindings fills a seven-slot array
 * from the id table with the root layout in slot 0, and the constructor casts each slot to its
 * field type. No variables exist, since setVariable and onFieldChange return false. The binding's
 * only state is mDirtyFlags, changed under the object's lock by invalidateAll and executeBindings
 * and read by hasPendingBindings.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views.FastScrollRecyclerView;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

public class LayoutSelectMultipleBinding extends ViewDataBinding {
    public final CardView doneView;
    public final LinearLayout bannerLayout;
    public final RelativeLayout bottomBar;
    private final LinearLayout rootLayout;
    public final TypefacedTextView selectedCounter;
    public final FastScrollRecyclerView recyclerView;
    public final Toolbar toolbar;
    private static final IncludedLayouts sIncludes = null;
    /**
     * The six ids map to slots 1 to 6 in the order listed. For example, R.id.cv_done goes to slot
     * 6, which the constructor casts to doneView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        LayoutSelectMultipleBinding.sViewsWithIds.put(R.id.toolbar, 1);
        LayoutSelectMultipleBinding.sViewsWithIds.put(R.id.recycler_view, 2);
        LayoutSelectMultipleBinding.sViewsWithIds.put(R.id.ll_banner, 3);
        LayoutSelectMultipleBinding.sViewsWithIds.put(R.id.rl_bottom_bar, 4);
        LayoutSelectMultipleBinding.sViewsWithIds.put(R.id.ttv_selected_counter, 5);
        LayoutSelectMultipleBinding.sViewsWithIds.put(R.id.cv_done, 6);
    }

    /**
     * Nonzero while a rebind is outstanding. All access is guarded by synchronizing on this
     * binding.
     */
    private long mDirtyFlags;

    public LayoutSelectMultipleBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Seven slots hold the root plus six mapped views. A cast that does not match a view's
        // real class throws and stops construction.
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.doneView = (CardView) bindings[6];
        this.bannerLayout = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can then attach this binding to the root view.
        this.rootLayout.setTag(null);
        this.recyclerView = (FastScrollRecyclerView) bindings[2];
        this.bottomBar = (RelativeLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.selectedCounter = (TypefacedTextView) bindings[5];
        setRootTag(view);
        // A fresh binding is marked dirty and schedules a rebind, so it reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset within one lock. This keeps a concurrent invalidateAll
        // from being lost, and nothing else changes because no values are bound.
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutSelectMultipleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with exactly this layout's tag string. A missing or different
        // tag throws RuntimeException that shows the tag found.
        if (!"layout/layout_select_multiple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSelectMultipleBinding(bindingComponent, view);
    }
}
