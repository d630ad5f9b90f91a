/*
 * Builds a dialog for choosing and reordering library tabs: a RecyclerView of TabSelectionAdapter
 * rows with touch-driven moves through an ItemTouchHelper. The helper is stored on the settings
 * fragment, and pressing Done hands the adapter to TabChooserDoneCallback to save the result.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.preference.Preference;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.TabSelectionAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.SongTouchCallback;

class TabChooserClickListener implements Preference.OnPreferenceClickListener {

  final SettingActivity.SettingsFragment fragment;

  TabChooserClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference pref) {
    // Inflated with a null parent because the view is given to the dialog as its custom view
    // rather than attached to an existing layout.
    RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.recycler_view, null);
    recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
    TabSelectionAdapter adapter = new TabSelectionAdapter(fragment.getActivity(), fragment);
    ItemTouchHelper.Callback callback = new SongTouchCallback(adapter, fragment.getActivity());
    // Stored on the fragment, the helper can be reached by any object that holds the fragment,
    // including the adapter created above.
    fragment.itemTouchHelper = new ItemTouchHelper(callback);
    fragment.itemTouchHelper.attachToRecyclerView(recyclerView);
    recyclerView.setAdapter(adapter);
    // Passing false for wrapInScrollView keeps the dialog from wrapping the RecyclerView in a
    // scroll view, since the list scrolls itself.
    new MaterialDialog.Builder(fragment.getActivity())
      .title(R.string.choose_tabs)
      .customView(recyclerView, false)
      .positiveText(R.string.md_done_label)
      .onPositive(new TabChooserDoneCallback(this, adapter)).show();
    return true;
  }
}
