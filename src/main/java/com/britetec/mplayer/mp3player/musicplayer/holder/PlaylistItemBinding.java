/*
 * Holds references to the views of one playlist row: the square album art, title, artist, the
 * right-hand group with duration and popup menu, and the reorder handle. mapBindings fills an
 * eight-slot array using the id table, and the constructor casts each slot, putting the root frame
 * layout in slot 0. Unlike several sibling bindings, the root is exposed as a public field. No
 * data is bound, so the binding tracks only whether a rebind is pending. It does this through
 * mDirtyFlags, under the object's lock.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.designhelpers.SquareImageView;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class PlaylistItemBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    /**
     * A SquareImageView, so the album art's height always follows its measured width.
     */
    public final SquareImageView albumArt;
    public final ImageView popupMenu;
    public final TypefacedTextView duration;
    public final MaterialIconView reorder;
    public final LinearLayout rightView;
    public final TypefacedTextView songArtist;
    public final TypefacedTextView songTitle;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Seven ids fill slots 1 to 7. For example, R.id.popup_menu fills slot 6, which becomes
     * popupMenu, and R.id.reorder fills slot 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        PlaylistItemBinding.sViewsWithIds.put(R.id.album_art, 1);
        PlaylistItemBinding.sViewsWithIds.put(R.id.song_title, 2);
        PlaylistItemBinding.sViewsWithIds.put(R.id.song_artist, 3);
        PlaylistItemBinding.sViewsWithIds.put(R.id.right_view, 4);
        PlaylistItemBinding.sViewsWithIds.put(R.id.duration, 5);
        PlaylistItemBinding.sViewsWithIds.put(R.id.popup_menu, 6);
        PlaylistItemBinding.sViewsWithIds.put(R.id.reorder, 7);
    }

    private long mDirtyFlags;

    public PlaylistItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1L;
        // Eight slots hold the root at 0 and the seven mapped views. Each cast must match the
        // inflated view's class, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.albumArt = (SquareImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The row root's tag is cleared before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        this.duration = (TypefacedTextView) bindings[5];
        this.popupMenu = (ImageView) bindings[6];
        this.reorder = (MaterialIconView) bindings[7];
        this.rightView = (LinearLayout) bindings[4];
        this.songArtist = (TypefacedTextView) bindings[3];
        this.songTitle = (TypefacedTextView) bindings[2];
        setRootTag(view);
        // Each new row binding starts dirty with a rebind requested, which hasPendingBindings
        // reports until executeBindings clears it.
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
        // Reads and zeroes the flags in one locked step. A later invalidateAll is the only thing
        // that makes the binding dirty again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PlaylistItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged with exactly this layout's tag string. Any other tag, null
        // included, throws RuntimeException.
        if (!"layout/playlist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlaylistItemBinding(bindingComponent, view);
    }
}
