/*
 * Receives the palette generated asynchronously from the current cover and recolours the
 * collapsing toolbar scrims, the palette fill strip and the floating button. The vibrant swatch
 * supplies the colour when there is one; otherwise the theme's primary colour from AppSettings is
 * used, which is the same default bindViews applies. The button gets a lightened variant of the
 * chosen colour in both cases.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.content.res.ColorStateList;
import android.support.v7.graphics.Palette;

import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ColorUtils;

class PaletteColorListener implements Palette.PaletteAsyncListener {

    final TagEditorActivity activity;


    PaletteColorListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette) {

        // Use generated instance
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();

        // getVibrantSwatch returns null when the palette found no vibrant colour, such as on a
        // greyscale cover, hence the fallback to the primary colour.
        if (vibrantSwatch != null) {

            int mutedColor = vibrantSwatch.getRgb();

            activity.collapsingToolbar.setContentScrimColor(mutedColor);
            activity.collapsingToolbar.setStatusBarScrimColor(mutedColor);
            activity.fab.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.lighten(mutedColor)));
            activity.imagePaletteFill.setBackgroundColor(mutedColor);

        } else {
            activity.collapsingToolbar.setContentScrimColor(AppSettings.getInstance(activity).getPrimaryColor());
            activity.collapsingToolbar.setStatusBarScrimColor(AppSettings.getInstance(
                    activity).getPrimaryColor());
            activity.fab.setBackgroundTintList(ColorStateList
                    .valueOf(ColorUtils.lighten(AppSettings.getInstance(
                    activity).getPrimaryColor())));
            activity.imagePaletteFill.setBackgroundColor(AppSettings.getInstance(
                    activity).getPrimaryColor());
        }
    }
}
