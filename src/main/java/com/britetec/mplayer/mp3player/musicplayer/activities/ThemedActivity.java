/*
 * Base activity that applies the saved look around the base onCreate. It sets the theme resource,
 * then reads the primary, accent, nav-bar and toolbar settings, gives the material dialogs' shared
 * ThemeSingleton an accent colour, and colours the task entry in recent apps. These values are set
 * only in onCreate and act as a snapshot. 200 ms after each resume, a RecreateRunnable compares
 * them with AppSettings and recreates the activity if any differ, which reads them again. A
 * subclass can return true from usesCustomTheme to skip setting the task colour.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.app.ActivityManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ColorUtils;

public abstract class ThemedActivity extends AppCompatActivity {

    private int primaryColor;
    private int primaryDarkColor;
    private int themeRes;
    private int accentColor;
    private boolean coloredNavBar;
    private boolean tintedToolbar;

    private ActivityManager.TaskDescription taskDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeRes = AppSettings.getInstance(this).getThemeRes();
        // setTheme has to come before super.onCreate so that views created during creation use the
        // chosen theme.
        setTheme(themeRes);

        super.onCreate(savedInstanceState);
        applyTheme();
    }

    private void applyTheme() {
        final boolean isDark = themeRes == R.style.Theme_AudioBeats_Dark;

        primaryColor = AppSettings.getInstance(this).getPrimaryColor();
        // The dark shade is derived from the primary colour here rather than read from settings,
        // so it changes whenever the primary colour does.
        primaryDarkColor = ColorUtils.darken(primaryColor);
        accentColor = AppSettings.getInstance(this).getAccentColor();
        coloredNavBar = AppSettings.getInstance(this).isColoredNavBar();
        tintedToolbar = AppSettings.getInstance(this).isTintedToolbar();

        final ColorStateList sl;
        // An accent that would vanish on its background is swapped: a white accent on the light
        // theme becomes black, and a black accent on the dark theme becomes white. Any other
        // accent, red for example, is used as is.
        if (accentColor == Color.WHITE && !isDark)
            sl = ColorStateList.valueOf(Color.BLACK);
        else if (accentColor == Color.BLACK && isDark)
            sl = ColorStateList.valueOf(Color.WHITE);
        else sl = ColorStateList.valueOf(accentColor);

        // Apply accent to dialogs
        ThemeSingleton.get().positiveColor = sl;
        ThemeSingleton.get().negativeColor = sl;
        ThemeSingleton.get().neutralColor = sl;
        // widgetColor takes a plain int, so it gets the state list's single default colour.
        ThemeSingleton.get().widgetColor = sl.getDefaultColor();
        ThemeSingleton.get().darkTheme = isDark;

        if (!usesCustomTheme())
            setTaskDescriptionColor(getPrimaryColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new RecreateRunnable(), 200);
    }

    protected void refreshIfThemeChanged() {
        if (hasThemeChanged())
            recreate();
    }

    private boolean hasThemeChanged() {
        // Compares the snapshot from onCreate with the current settings; primaryDarkColor is left
        // out because it follows from primaryColor.
        return coloredNavBar != AppSettings.getInstance(this).isColoredNavBar() ||
                primaryColor != AppSettings.getInstance(this).getPrimaryColor() ||
                accentColor != AppSettings.getInstance(this).getAccentColor() ||
                themeRes != AppSettings.getInstance(this).getThemeRes() ||
                tintedToolbar != AppSettings.getInstance(this).isTintedToolbar();
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    protected void setTaskDescriptionColor(int color) {
        // TaskDescription and setTaskDescription exist only from API 21, so older versions skip
        // the task colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A new description is set only when none exists yet or its colour differs, so
            // repeated calls with the same colour do nothing.
            if (taskDescription == null || taskDescription.getPrimaryColor() != color) {
                // The null label and icon keep the activity's defaults. The colour is made opaque
                // because the task description needs an opaque primary colour.
                taskDescription = new ActivityManager.TaskDescription(null, null,
                        ColorUtils.makeOpaque(color));
                setTaskDescription(taskDescription);
            }
        }
    }

    protected boolean usesCustomTheme() {
        return false;
    }

    class RecreateRunnable implements Runnable {

        @Override
        public void run() {
            refreshIfThemeChanged();
        }
    }
}
