/*
 * Applies colours extracted from the loaded album art to both scrims of the fragment's collapsing
 * toolbar. It reaches the fragment through the AlbumArtLoadListener that created it.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.support.v7.graphics.Palette;

class PaletteCallback implements Palette.PaletteAsyncListener {
    final AlbumArtLoadListener loadListener;

    PaletteCallback(AlbumArtLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onGenerated(Palette palette) {
        // Prefers the vibrant swatch and falls back to the muted one. When neither exists, the
        // scrims keep their current colours.
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        if (vibrantSwatch != null) {
            loadListener.fragment.collapsingToolbar.setStatusBarScrimColor(vibrantSwatch.getRgb());
            loadListener.fragment.collapsingToolbar.setContentScrimColor(vibrantSwatch.getRgb());
        } else {
            Palette.Swatch mutedSwatch = palette.getMutedSwatch();
            if (mutedSwatch != null) {
                loadListener.fragment.collapsingToolbar.setStatusBarScrimColor(mutedSwatch.getRgb());
                loadListener.fragment.collapsingToolbar.setContentScrimColor(mutedSwatch.getRgb());
            }
        }
    }
}
