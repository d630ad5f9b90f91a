/*
 * Checks under Robolectric that AppSettings reads the preference keys and string values the
 * settings screen stores, that its theme resource resolves to matching theme attributes, that a
 * sort order it saves can be read back, and that each getter falls back to a default when nothing
 * is stored.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;

import com.britetec.mplayer.mp3player.musicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void valuesStoredByTheSettingsScreenReachTheScreens() {
        Context context = RuntimeEnvironment.getApplication();
        // What the ListPreferences of preference_setting write
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("general_theme", "dark")
                .putString("equalizer_type", "system")
                .commit();
        AppSettings settings = AppSettings.getInstance(context);

        assertTrue(settings.isDarkTheme());
        assertFalse(settings.isBuiltInEqualizerEnabled());
        // The theme is checked through a context themed with getThemeRes(), so a style that lacks
        // the dark md_dark_theme flag or the dark icon_color fails here even when isDarkTheme()
        // passes.
        Context themed = new ContextThemeWrapper(context, settings.getThemeRes());
        assertTrue(ControlsHelper.getThemeBoolean(themed, R.attr.md_dark_theme, false));
        assertEquals(ContextCompat.getColor(context, R.color.dark_icon),
                ControlsHelper.getThemeColor(themed, R.attr.icon_color));

        settings.setSongSortOrder(MediaStore.Audio.Media.ARTIST);
        // Reads the value back through getInstance rather than the local reference.
        assertEquals(MediaStore.Audio.Media.ARTIST, AppSettings.getInstance(context).getSongSortOrder());
    }

    @Test
    public void nothingStoredGivesThePreferenceScreenDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // No preference is written in this test, so each getter below must give its default value.
        AppSettings settings = AppSettings.getInstance(context);

        // Defaults: the light theme, the built-in equalizer on, page restore on, the app's
        // colorPrimary, and MediaStore's default song order.
        assertEquals(R.style.Theme_AudioBeats_Light, settings.getThemeRes());
        assertTrue(settings.isBuiltInEqualizerEnabled());
        assertTrue(settings.isPageRestoreEnabled());
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), settings.getPrimaryColor());
        assertEquals(MediaStore.Audio.Media.DEFAULT_SORT_ORDER, settings.getSongSortOrder());
    }
}
