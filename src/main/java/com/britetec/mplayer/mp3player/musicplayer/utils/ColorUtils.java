/*
 * Static helpers on packed ARGB ints: scaling brightness through HSV, replacing or forcing the
 * alpha byte, and a luminance test for light colours. The named variants only call
 * adjustBrightness, makeOpaque or withAlpha.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * A scale of exactly 1 returns the input untouched. Otherwise the HSV value is multiplied, so
     * 0.9 turns a value of 1.0 into 0.9.
     */
    public static int adjustBrightness(int color, float scale) {
        if (scale != 1) {
            int alpha = Color.alpha(color);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] *= scale; // value component
            color = Color.HSVToColor(hsv);
            // HSVToColor yields an opaque colour, so the original alpha byte is put back over the
            // new RGB bits.
            color = (alpha << 24) + (color & 0x00FFFFFF);
        }

        return color;
    }

    public static int darken(int color) {
        return adjustBrightness(color, .9f);
    }

    public static int shiftBrightness(int color, float scale) {
        return adjustBrightness(color, scale);
    }

    public static int lighten(int color) {
        return adjustBrightness(color, 1.1f);
    }

    public static int makeOpaque(int color) {
        return 0xFF000000 | color;
    }

    public static int stripAlpha(int color) {
        return makeOpaque(color);
    }

    public static int adjustAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    /**
     * An active control's colour: the colour at full strength, or at the given alpha.
     */
    public static int tint(int color) {
        return makeOpaque(color);
    }

    public static int tint(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    public static int withAlpha(int color, float alpha) {
        // Alpha is truncated and then clamped to 0..255, so 0.5 gives 127 and 1.5 gives 255.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        color = 0x00FFFFFF & color;
        return a + color;
    }

    // perceived luminance check
    public static boolean isLight(int bgColor) {
        // Weighted brightness above 0.6 of full counts as light. White gives 1 - 1 = 0, below 0.4,
        // so it is light.
        return 1 - (0.299 * Color.red(bgColor) + 0.587 * Color.green(bgColor) + 0.114
                * Color.blue(bgColor))
                / 255 < 0.4;
    }
}
