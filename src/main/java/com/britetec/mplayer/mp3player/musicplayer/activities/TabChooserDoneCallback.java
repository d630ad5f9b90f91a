/*
 * Done-button callback for the tab chooser dialog that saves the adapter's current tabs and then
 * dismisses the dialog.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.adapter.TabSelectionAdapter;

class TabChooserDoneCallback implements MaterialDialog.SingleButtonCallback {

  final TabChooserClickListener parent;

  final TabSelectionAdapter adapter;

  TabChooserDoneCallback(TabChooserClickListener parent, TabSelectionAdapter adapter) {
    this.parent = parent;
    this.adapter = adapter;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // Only the Done button reaches this save, so closing the dialog any other way keeps the
    // previous tabs.
    adapter.saveTabs();
    dialog.dismiss();
  }
}
