/*
 * Holds references to the card, title, subtitle and ad-choices container of the rectangle poster
 * layout. LayoutArtistInfoBinding uses this binding as its included layout. The id table sends
 * four ids to slots 1 to 4, and mapBindings fills a five-slot array with the root card in slot 0.
 * Binding state is a single dirty-flag word guarded by the object's lock. The artist-info binding
 * drives that word through invalidateAll, hasPendingBindings and executePendingBindings.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

public class AdsNativeFbRectanglePosterBinding extends ViewDataBinding {
    public final CardView rootCard;
    public final LinearLayout adChoicesContainer;
    public final TypefacedTextView subTitle;
    public final TypefacedTextView title;
    private static final IncludedLayouts sIncludes = null;
    /**
     * This table maps view ids to array slots. For example, R.id.ttv_sub_title lands in slot 3,
     * which becomes subTitle.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        AdsNativeFbRectanglePosterBinding.sViewsWithIds.put(R.id.mv_native_ad_media, 1);
        AdsNativeFbRectanglePosterBinding.sViewsWithIds.put(R.id.ttv_title, 2);
        AdsNativeFbRectanglePosterBinding.sViewsWithIds.put(R.id.ttv_sub_title, 3);
        AdsNativeFbRectanglePosterBinding.sViewsWithIds.put(R.id.ll_ad_choices_container, 4);
    }

    private long mDirtyFlags;

    public AdsNativeFbRectanglePosterBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Five slots cover the root plus the four mapped ids. A type mismatch in any cast aborts
        // construction with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootCard = (CardView) bindings[0];
        // Clearing the card's tag leaves the root free for setRootTag to attach this binding.
        this.rootCard.setTag(null);
        this.adChoicesContainer = (LinearLayout) bindings[4];
        this.subTitle = (TypefacedTextView) bindings[3];
        this.title = (TypefacedTextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * An enclosing binding also calls this when it is invalidated itself. The flags are set under
     * the lock before the rebind request, so a pending check after this call sees the change.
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
        // Reading and zeroing the flags inside one lock keeps an invalidation from slipping
        // between the two steps. No views are updated because nothing is bound.
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static AdsNativeFbRectanglePosterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag string. Any other value, including null,
        // throws RuntimeException naming the tag found.
        if (!"layout/ads_native_fb_rectangle_poster_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdsNativeFbRectanglePosterBinding(bindingComponent, view);
    }
}
