/*
 * Colours the album screen's collapsing toolbar from its album art. The image loader calls
 * onLoadingComplete or onLoadingFailed. On success in a light theme, Palette analyses the bitmap
 * in the background and calls onGenerated on this listener, which sets both scrims. On failure in
 * a light theme, both scrims take the dark primary colour from AppSettings. In a dark theme
 * nothing is changed.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The album screen's AlbumArtLoadListener: in light themes the collapsing toolbar's scrims take the
 * art's vibrant (else muted) colour, or the dark primary colour when the art fails to load.
 */
class AlbumPaletteListener extends SimpleImageLoadingListener implements Palette.PaletteAsyncListener {
    final AlbumDetailFragment fragment;

    AlbumPaletteListener(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    private boolean isDarkTheme() {
        // The default of true means a theme without the attribute counts as dark and keeps its
        // scrims.
        return ControlsHelper.getThemeBoolean(fragment.getContext(), R.attr.md_dark_theme, true);
    }

    private void setScrimColor(int color) {
        fragment.collapsingToolbar.setStatusBarScrimColor(color);
        fragment.collapsingToolbar.setContentScrimColor(color);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // getContext is null once the fragment is detached, so a late load result is ignored.
        if (fragment.getContext() != null && !isDarkTheme()) {
            Palette.from(loadedImage).generate(this);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (fragment.getContext() != null && !isDarkTheme()) {
            setScrimColor(AppSettings.getInstance(fragment.getContext()).getPrimaryColorDark());
        }
    }

    @Override
    public void onGenerated(Palette palette) {
        // The vibrant swatch is preferred and the muted one is the fallback; if both are null the
        // scrims keep their current colour.
        Palette.Swatch swatch = palette.getVibrantSwatch() != null ? palette.getVibrantSwatch() : palette.getMutedSwatch();
        if (swatch != null) {
            setScrimColor(swatch.getRgb());
        }
    }
}
