/*
 * Binds the artist information screen: a scroll view holding the artist picture, name, count, info
 * card and read-more text, plus an included ad poster layout handled by its own
 * AdsNativeFbRectanglePosterBinding. The include table reserves slot 2 for that nested binding
 * inside the container at slot 1. The id table fills slots 3 to 9, and mapBindings builds the
 * ten-slot array that the constructor casts into fields. Invalidation, pending checks and
 * execution all pass through to the nested binding. As a result, this binding counts as clean only
 * when both its own flags and the ad poster's flags are zero.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

public class LayoutArtistInfoBinding extends ViewDataBinding {
    public final TypefacedTextView artistInfo;
    public final TypefacedTextView artistCount;
    private final LinearLayout infoLayout;
    public final TypefacedTextView artistName;
    public final CircleImageView artistPicture;
    public final CardView cardView;
    public final CardView infoCardView;
    /**
     * The binding for the included ad poster layout, taken from slot 2. This binding owns it and
     * forwards invalidateAll, hasPendingBindings and execution to it.
     */
    private final AdsNativeFbRectanglePosterBinding adBinding;
    private final NestedScrollView rootScrollView;
    public final TypefacedTextView readMoreText;
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in total. The include entry says the view in slot 1 contains one
        // ads_native_fb_rectangle_poster include, whose binding goes into slot 2.
        sIncludes = new IncludedLayouts(10);
        LayoutArtistInfoBinding.sIncludes.setIncludes(1, new String[]{"ads_native_fb_rectangle_poster"}, new int[]{2}, new int[]{R.layout.ads_native_fb_rectangle_poster});
        sViewsWithIds = new SparseIntArray();
        // The remaining ids take slots 3 to 9. For example, R.id.read_more_text takes slot 9,
        // which becomes readMoreText.
        LayoutArtistInfoBinding.sViewsWithIds.put(R.id.card_view, 3);
        LayoutArtistInfoBinding.sViewsWithIds.put(R.id.artist_picture, 4);
        LayoutArtistInfoBinding.sViewsWithIds.put(R.id.artist_name, 5);
        LayoutArtistInfoBinding.sViewsWithIds.put(R.id.artist_count, 6);
        LayoutArtistInfoBinding.sViewsWithIds.put(R.id.info_card_view, 7);
        LayoutArtistInfoBinding.sViewsWithIds.put(R.id.artist_info_layout, 8);
        LayoutArtistInfoBinding.sViewsWithIds.put(R.id.read_more_text, 9);
    }

    private long mDirtyFlags;

    public LayoutArtistInfoBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Slot 1 has no entry in the id table; it is the include's container named in the include
        // table and becomes infoLayout.
        Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.artistInfo = (TypefacedTextView) bindings[8];
        this.artistCount = (TypefacedTextView) bindings[6];
        this.artistName = (TypefacedTextView) bindings[5];
        this.artistPicture = (CircleImageView) bindings[4];
        this.cardView = (CardView) bindings[3];
        this.infoCardView = (CardView) bindings[7];
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Slots 0 and 1 are the only views whose tags the constructor clears. The root's tag is
        // freed for setRootTag.
        this.rootScrollView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        // Slot 2 holds a binding object rather than a view, so it is cast to the nested binding
        // type.
        this.adBinding = (AdsNativeFbRectanglePosterBinding) bindings[2];
        this.readMoreText = (TypefacedTextView) bindings[9];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The included binding is invalidated as well, so it sets its own flags and requests its
        // own rebind alongside this one.
        this.adBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either binding is dirty. For example, after only
        // adBinding.invalidateAll() ran, this still returns true although this binding's own flags
        // are zero.
        if (adBinding.hasPendingBindings()) {
            return true;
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
        // The nested ad binding's pending work runs within this binding's pass. One
        // executePendingBindings call on the artist layout therefore also settles the ad poster.
        adBinding.executePendingBindings();
    }
    public static LayoutArtistInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag string. Otherwise the method throws
        // RuntimeException and builds neither this binding nor the nested one.
        if (!"layout/layout_artist_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutArtistInfoBinding(bindingComponent, view);
    }
}
