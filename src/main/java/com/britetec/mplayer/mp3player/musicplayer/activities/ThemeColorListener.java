/*
 * Saves a colour picked in the chooser as the primary colour in AppSettings, then asks the hosting
 * SettingActivity to refresh its theme. The cast throws if the fragment's activity is not a
 * SettingActivity.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.views.ColorChooserDialog;

class ThemeColorListener implements ColorChooserDialog.ColorChooserCallbacks.ColorSelectionCallback {

    final SettingActivity.SettingsFragment settingsFragment;

    ThemeColorListener(SettingActivity.SettingsFragment themeFragment) {
        this.settingsFragment = themeFragment;
    }

    @Override
    public void onColorSelected(final int color) {
        AppSettings.getInstance(settingsFragment.getActivity()).setPrimaryColor(color);
        ((SettingActivity) settingsFragment.getActivity()).refreshTheme();
    }
}
