/*
 * Gives the blacklist screen direct references to its toolbar, empty-state text, list, bottom bar
 * with add and clear buttons, and banner area, so callers use fields instead of looking views up
 * by id. The static table assigns each view id a slot in the array that mapBindings fills from the
 * inflated hierarchy, with the root in slot 0. The constructor then casts every slot into its
 * field. No variables are bound, so the only binding state is mDirtyFlags. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views.FastScrollRecyclerView;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

public class ActivityBlacklistBinding extends ViewDataBinding {
    public final LinearLayout bannerLayout;
    public final TypefacedTextView addButton;
    public final TypefacedTextView clearButton;
    public final LinearLayout bottomBar;
    public final TextView emptyStateView;
    private final LinearLayout rootLayout;
    public final FastScrollRecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * This layout includes no other layouts, so mapBindings receives null for the include table.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its slot in the bindings array. For example, R.id.ttv_add goes
     * to slot 6, which the constructor casts to addButton.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ActivityBlacklistBinding.sViewsWithIds.put(R.id.toolbar, 1);
        ActivityBlacklistBinding.sViewsWithIds.put(R.id.tv_zero_state_empty, 2);
        ActivityBlacklistBinding.sViewsWithIds.put(R.id.recycler_view, 3);
        ActivityBlacklistBinding.sViewsWithIds.put(R.id.rl_bottom_bar, 4);
        ActivityBlacklistBinding.sViewsWithIds.put(R.id.ttv_clear, 5);
        ActivityBlacklistBinding.sViewsWithIds.put(R.id.ttv_add, 6);
        ActivityBlacklistBinding.sViewsWithIds.put(R.id.ll_banner, 7);
    }

    /**
     * Any nonzero value means a rebind is pending. It is only read or written inside synchronized
     * blocks on this binding.
     */
    private long mDirtyFlags;

    public ActivityBlacklistBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Eight slots hold the root at 0 plus the seven ids above, numbered 1 to 7. If a view's
        // real class differs from its field's type, the cast throws ClassCastException and
        // construction fails.
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.bannerLayout = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.recyclerView = (FastScrollRecyclerView) bindings[3];
        this.bottomBar = (LinearLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.addButton = (TypefacedTextView) bindings[6];
        this.clearButton = (TypefacedTextView) bindings[5];
        this.emptyStateView = (TextView) bindings[2];
        setRootTag(view);
        // The binding starts out dirty and asks for a rebind, so hasPendingBindings reports true
        // until executeBindings has run.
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
        // The flags are copied and reset in one locked step, so a concurrent invalidateAll cannot
        // be lost between the read and the reset. With no variables, the only visible effect is
        // that hasPendingBindings then returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityBlacklistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this layout's tag string throws RuntimeException, and
        // the message carries the actual tag. Calling equals on the literal means a null tag is
        // rejected the same way instead of raising NullPointerException.
        if (!"layout/activity_blacklist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlacklistBinding(bindingComponent, view);
    }
}
