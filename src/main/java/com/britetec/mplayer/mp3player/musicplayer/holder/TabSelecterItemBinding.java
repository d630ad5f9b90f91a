/*
 * Gives one row of the tab selector list direct access to its reorder handle, clickable checkbox
 * area, title and checkbox. The constructor casts the slots of a five-slot array that mapBindings
 * fills from the id table, with the root frame layout in slot 0. setVariable and onFieldChange
 * always return false, so nothing is bound. The only state is the dirty flag, which is raised by
 * invalidateAll and lowered by executeBindings while holding the object's lock.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TabSelecterItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final RelativeLayout checkboxClickable;
    private final FrameLayout rootLayout;
    public final MaterialIconView reorder;
    public final TypefacedTextView title;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4. For example, R.id.checkbox goes to slot 4 and becomes checkBox,
     * while R.id.checkbox_clickable goes to slot 2 and becomes checkboxClickable.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        TabSelecterItemBinding.sViewsWithIds.put(R.id.reorder, 1);
        TabSelecterItemBinding.sViewsWithIds.put(R.id.checkbox_clickable, 2);
        TabSelecterItemBinding.sViewsWithIds.put(R.id.title, 3);
        TabSelecterItemBinding.sViewsWithIds.put(R.id.checkbox, 4);
    }

    private long mDirtyFlags;
    public TabSelecterItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Five slots hold the root and four mapped views. A view whose class does not match its
        // cast makes the constructor throw.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[4];
        this.checkboxClickable = (RelativeLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Frees the root's tag so setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        this.reorder = (MaterialIconView) bindings[1];
        this.title = (TypefacedTextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock before requesting a rebind, so a pending check made right after
     * sees the binding as dirty.
     */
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
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static TabSelecterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout's tag string passes. A null or different tag
        // throws RuntimeException with the tag in the message.
        if (!"layout/tab_selecter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabSelecterItemBinding(bindingComponent, view);
    }
}
