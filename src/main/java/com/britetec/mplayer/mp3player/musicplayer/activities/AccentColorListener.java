/*
 * Saves a colour picked in the chooser dialog as the accent colour in AppSettings, then asks the
 * hosting SettingActivity to refresh its theme. The cast below throws ClassCastException if the
 * fragment's activity is not a SettingActivity.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.views.ColorChooserDialog;

class AccentColorListener implements ColorChooserDialog.ColorChooserCallbacks.ColorSelectionCallback {

    final SettingActivity.SettingsFragment settingsFragment;

    AccentColorListener(SettingActivity.SettingsFragment secondaryFragment) {
        this.settingsFragment = secondaryFragment;
    }

    @Override
    public void onColorSelected(final int color) {
        AppSettings.getInstance(settingsFragment.getActivity()).setAccentColor(color);
        ((SettingActivity) settingsFragment.getActivity()).refreshTheme();
    }
}
