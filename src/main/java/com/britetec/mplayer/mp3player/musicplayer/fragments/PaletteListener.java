/*
 * Applies a palette color to the genre header's collapsing toolbar once Palette generation
 * finishes, preferring the vibrant swatch and falling back to the muted one.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.support.v7.graphics.Palette;

class PaletteListener implements Palette.PaletteAsyncListener {
    final ArtLoadListener artLoadListener;

    PaletteListener(ArtLoadListener artLoadListener) {
        this.artLoadListener = artLoadListener;
    }

    @Override
    public void onGenerated(Palette palette) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch != null) {
            artLoadListener.fragment.collapsingToolbar.setStatusBarScrimColor(swatch.getRgb());
            artLoadListener.fragment.collapsingToolbar.setContentScrimColor(swatch.getRgb());
        } else {
            // If neither swatch exists, both scrims keep the colors they already had.
            swatch = palette.getMutedSwatch();
            if (swatch != null) {
                artLoadListener.fragment.collapsingToolbar
                        .setStatusBarScrimColor(swatch.getRgb());
                artLoadListener.fragment.collapsingToolbar.setContentScrimColor(swatch.getRgb());
            }
        }
    }
}
