/*
 * Lists the six library tabs so the user can show, hide and reorder them, then saves them to the
 * default shared preferences. The constructor builds one Tab per KEYS entry from its stored order
 * and shown flag, then sorts the tabs by that order. Binding a row lets it toggle its Tab's shown
 * flag and start a drag from the handle, and onItemMove reorders the list in place. Nothing is
 * written until saveTabs runs, which stores each tab's current list index as its order.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.preference.PreferenceManager;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.holder.TabSelecterItemBinding;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.ItemTouchAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The library tabs in their stored order, each with a "shown" box. Rows are reordered by dragging
 * the handle; saveTabs writes the "show_*" flags and "*_order" positions that MainTabsFragment
 * reads.
 */
public class TabSelectionAdapter extends RecyclerView.Adapter<TabSelectionAdapter.TabViewHolder> implements ItemTouchAdapter {

    // Preference key stems in MainTabsFragment's default order, with their titles.
    private static final String[] KEYS = {"suggested", "songs", "albums", "artists", "playlists", "genres"};
    /**
     * Indexed in step with KEYS: TITLES[i] is the title of the tab whose key stem is KEYS[i], so
     * both arrays must keep the same length and order.
     */
    private static final int[] TITLES = {R.string.suggested, R.string.tracks, R.string.albums,
            R.string.artists, R.string.playlists, R.string.genres};

    private final Activity activity;
    private final ReorderAdapter.OnStartDragListener dragListener;
    private final SharedPreferences preferences;
    /**
     * The working copy the rows show; its order is the order saveTabs stores.
     */
    private final List<Tab> tabs = new ArrayList<>();

    public TabSelectionAdapter(Activity activity, ReorderAdapter.OnStartDragListener dragListener) {
        this.activity = activity;
        this.dragListener = dragListener;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        for (int i = 0; i < KEYS.length; i++) {
            // A tab with no stored order falls back to its index in KEYS, and a tab with no stored
            // flag is shown.
            tabs.add(new Tab(KEYS[i], TITLES[i], preferences.getInt(KEYS[i] + "_order", i),
                    preferences.getBoolean("show_" + KEYS[i], true)));
        }
        // Collections.sort is stable, so tabs with equal stored orders keep their KEYS order; with
        // only "songs_order" stored as 0, songs (0) ties with suggested (default 0), and suggested
        // stays first.
        Collections.sort(tabs, new Comparator<Tab>() {
            @Override
            public int compare(Tab a, Tab b) {
                return a.order - b.order;
            }
        });
    }

    /**
     * Stores each tab's list position as its order, and whether it is shown.
     */
    public void saveTabs() {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < tabs.size(); i++) {
            // The list index, not Tab.order, is stored, so after a save the orders run 0 to 5 in
            // list order whatever they were when read.
            editor.putInt(tabs.get(i).key + "_order", i);
            editor.putBoolean("show_" + tabs.get(i).key, tabs.get(i).shown);
        }
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        editor.apply();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabSelecterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.tab_selecter_item, parent, false);
        return new TabViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final TabViewHolder holder, int position) {
        final Tab tab = tabs.get(position);
        holder.binding.title.setText(activity.getString(tab.title));
        holder.binding.checkBox.setChecked(tab.shown);
        // The listener is set again on every bind, so a recycled row toggles the Tab it is bound
        // to now; the change stays in memory until saveTabs.
        holder.binding.checkboxClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.shown = !tab.shown;
                holder.binding.checkBox.setChecked(tab.shown);
            }
        });
        holder.binding.reorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch on the handle starts the drag; returning false leaves the
                // event to the view's other handling.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting matches what notifyItemMoved expects: moving 0 to 2 turns
        // [a, b, c, d] into [b, c, a, d].
        tabs.add(toPosition, tabs.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Tabs cannot be removed: a swiped row is put back.
     */
    @Override
    public void onItemDismiss(int position) {
        // The list is left unchanged; rebinding the row redraws it in its place.
        notifyItemChanged(position);
    }

    static class Tab {
        final String key;
        final int title;
        /**
         * The order read at construction, used only for the initial sort; moves do not update it.
         */
        final int order;
        /**
         * Toggled by the row's click area and written by saveTabs.
         */
        boolean shown;

        Tab(String key, int title, int order, boolean shown) {
            this.key = key;
            this.title = title;
            this.order = order;
            this.shown = shown;
        }
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        final TabSelecterItemBinding binding;

        TabViewHolder(TabSelecterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemSelected() {
            // Dimmed while the row is dragged; onItemClear restores full opacity.
            itemView.setAlpha(0.6f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1f);
        }
    }
}
