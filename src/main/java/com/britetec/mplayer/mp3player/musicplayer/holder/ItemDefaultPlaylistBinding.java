/*
 * Wraps one default-playlist card, exposing its background art, icon and title, so adapters can
 * fill them without id lookups. mapBindings fills four slots from the id table with the card in
 * slot 0, and the constructor casts each slot into its field. Nothing is data-bound, since
 * setVariable and onFieldChange both return false. The single dirty-flag word is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings, always while holding
 * the object's lock.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

public class ItemDefaultPlaylistBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TypefacedTextView title;
    private final CardView rootCard;
    public final ImageView background;
    private static final IncludedLayouts sIncludes = null;
    /**
     * This table maps view ids to array slots. R.id.iv_bg_art takes slot 1, which becomes
     * background, and R.id.ttv_title takes slot 3, which becomes title.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ItemDefaultPlaylistBinding.sViewsWithIds.put(R.id.iv_bg_art, 1);
        ItemDefaultPlaylistBinding.sViewsWithIds.put(R.id.iv_icon, 2);
        ItemDefaultPlaylistBinding.sViewsWithIds.put(R.id.ttv_title, 3);
    }

    private long mDirtyFlags;
    public ItemDefaultPlaylistBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Four slots hold the root card and the three mapped views. A view of the wrong class
        // makes its cast, and so the constructor, throw.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.background = (ImageView) bindings[1];
        this.icon = (ImageView) bindings[2];
        this.rootCard = (CardView) bindings[0];
        // The card's existing tag is cleared so setRootTag can attach this binding to the root.
        this.rootCard.setTag(null);
        this.title = (TypefacedTextView) bindings[3];
        setRootTag(view);
        // The binding begins dirty with a rebind requested, so a newly built card reports pending
        // work.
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
        // The flags are read and zeroed in one locked step. Afterwards hasPendingBindings returns
        // false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemDefaultPlaylistBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check requires the root tag to be exactly this layout's tag string. Anything
        // else, including no tag, throws RuntimeException.
        if (!"layout/item_default_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDefaultPlaylistBinding(bindingComponent, view);
    }
}
