/*
 * Adds multi-selection with a contextual action bar to a RecyclerView adapter. toggleSelection
 * starts the bar through the ActionModeProvider when none is active, flips the item in the
 * selected list, and retitles or finishes the bar. The bar's callbacks then run the subclass's
 * performAction on a copy of the selection and clear it. Subclasses supply getItem and
 * performAction, and can call isSelected while binding to draw the selected state.
 */
package com.britetec.mplayer.mp3player.musicplayer.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialcab.MaterialCab;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.ActionModeProvider;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;

import java.util.ArrayList;

/**
 * An {@link RecyclerView.Adapter} which selects items.
 *
 * Call {@link #toggleSelection(int)} to select an item.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder, I> extends RecyclerView.Adapter<VH> implements MaterialCab.Callback {

    private final ActionModeProvider provider;
    /**
     * Holds each selected item at most once, because toggleSelection adds an item only after
     * failing to remove it; membership is decided by equals.
     */
    private ArrayList<I> selected;
    private MaterialCab actionMode;
    private int menuRes;
    private final Context context;

    public SelectableAdapter(Context context, ActionModeProvider provider, int menuRes) {
        this.provider = provider;
        this.selected = new ArrayList<>();
        this.menuRes = menuRes;
        this.context = context;
    }

    /**
     * Selects a list item.
     *
     * @param index The index of the list item to select.
     *
     * @return Whether or not we're in action mode and the item was selected.
     */
    public boolean toggleSelection(int index) {
        // Without a provider no action bar can exist, so selection is off and false is returned.
        if (provider == null) return false;
        ensureActionMode();
        I item = getItem(index);
        if (!selected.remove(item)) {
            selected.add(item);
        }
        try {
            // RecyclerView throws IllegalStateException when notified during layout or scrolling;
            // the exception is logged so the selection change itself still stands.
            notifyItemChanged(index);
        } catch (IllegalStateException e) {
            AppLog.logException(e);
        }
        int selectCount = selected.size();
        // With zero items selected the bar ends; with one it shows that item's title; with more it
        // shows the counted string, so three items give x_selected formatted with 3.
        if (selectCount <= 0) {
            actionMode.finish();
        } else if (selectCount == 1) {
            actionMode.setTitle(getItemTitle(selected.get(0)));
        } else if (selectCount > 1) {
            actionMode.setTitle(context.getString(R.string.x_selected, selectCount));
        }
        return true;
    }

    private void ensureActionMode() {
        if(provider != null) {
            // A bar that has been finished is replaced by a fresh one, so selecting again after
            // closing works.
            if (actionMode == null || !actionMode.isActive()) {
                actionMode = provider.startActionMode(menuRes, this);
            }
        }
    }

    private void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Convenience method for {@link ArrayList#contains(Object)}
     */
    protected boolean isSelected(I item) {
        return selected.contains(item);
    }

    /**
     * @return If the adapter is in action mode, with selectable items
     */
    public boolean isActionModeActive() {
        return actionMode != null && actionMode.isActive();
    }

    @Override
    public boolean onCabCreated(MaterialCab mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onCabItemClicked(MenuItem item) {
        // A copy is passed because clearSelection below empties the list the subclass would
        // otherwise still be holding.
        performAction(item, new ArrayList<>(selected));
        actionMode.finish();
        clearSelection();
        return true;
    }

    @Override
    public boolean onCabFinished(MaterialCab mode) {
        clearSelection();
        return true;
    }

    /**
     * Defaults to the item's toString for the single-selection title; override it to show a
     * readable name.
     */
    protected String getItemTitle(I item) {
        return item.toString();
    }

    protected abstract void performAction(MenuItem item, ArrayList<I> selected);

    protected abstract I getItem(int index);
}
