package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;

/**
 * Reads attributes of the current theme (R.attr.icon_color, beatsThemeBgPrimary, overlay_color,
 * md_dark_theme...) and colours the navigation bar.
 */
public class ControlsHelper {

    /**
     * The colour the context's theme gives attr; 0 (transparent) when the theme does not set it.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * The boolean the context's theme gives attr, or defaultValue when the theme does not set it.
     */
    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * From Lollipop on, paints the navigation bar with color when enabled, black otherwise.
     * Earlier versions cannot colour it, so nothing changes there.
     */
    public static void colorNavigationBar(Activity activity, boolean enabled, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(enabled ? color : Color.BLACK);
        }
    }
}
