/*
 * Gives each blacklist list row direct access to its title, subtitle and icon. The constructor
 * builds these fields from a four-slot array that mapBindings fills using the id table, with the
 * row's root layout in slot 0. setVariable and onFieldChange always return false, so the row binds
 * no data. Its only state is the dirty flag, which invalidateAll raises and executeBindings lowers
 * under the object's lock.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

public class ItemBlacklistBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TypefacedTextView subTitle;
    public final TypefacedTextView title;
    private final RelativeLayout rootLayout;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Title, subtitle and icon ids map to slots 1, 2 and 3. For instance, R.id.iv_icon fills slot
     * 3, which is cast to icon.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ItemBlacklistBinding.sViewsWithIds.put(R.id.ttv_title, 1);
        ItemBlacklistBinding.sViewsWithIds.put(R.id.ttv_sub_title, 2);
        ItemBlacklistBinding.sViewsWithIds.put(R.id.iv_icon, 3);
    }

    private long mDirtyFlags;

    public ItemBlacklistBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // The four slots are the root at 0 and the three ids above. Each cast must match the
        // view's real class or the constructor throws.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is reset so the following setRootTag can attach this binding to the row.
        this.rootLayout.setTag(null);
        this.subTitle = (TypefacedTextView) bindings[2];
        this.title = (TypefacedTextView) bindings[1];
        setRootTag(view);
        // Every new row binding starts with a pending rebind, which hasPendingBindings reports
        // until executeBindings clears it.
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
        // Taking and zeroing the flags together under the lock means a later invalidateAll always
        // leaves the binding dirty again.
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemBlacklistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout's tag string is accepted. A null or
        // different tag ends in RuntimeException.
        if (!"layout/item_blacklist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlacklistBinding(bindingComponent, view);
    }
}
