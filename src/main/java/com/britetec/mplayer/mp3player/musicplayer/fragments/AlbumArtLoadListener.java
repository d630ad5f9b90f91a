/*
 * Recolours the fragment's collapsing toolbar from the background album-art load, but only when
 * the theme's md_dark_theme attribute resolves false. On success the bitmap goes to an
 * asynchronous Palette pass, and PaletteCallback picks the colour. On failure both scrims fall
 * back to the app's dark primary colour. In the dark theme the scrims keep the colours
 * applyThemeColors set.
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

class AlbumArtLoadListener extends SimpleImageLoadingListener {
    final PlaylistDetailFragment fragment;

    AlbumArtLoadListener(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        boolean darkTheme = ControlsHelper.getThemeBoolean(fragment.context, R.attr.md_dark_theme, true);

        if (!darkTheme) {
            // Palette generation finishes later and calls PaletteCallback, so the scrims change
            // after this method has returned.
            Palette.from(loadedImage)
                    .generate(new PaletteCallback(this));
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        boolean darkTheme = ControlsHelper.getThemeBoolean(fragment.context, R.attr.md_dark_theme, true);

        if (!darkTheme) {
            fragment.collapsingToolbar.setStatusBarScrimColor(AppSettings.getInstance(fragment.context).getPrimaryColorDark());
            fragment.collapsingToolbar.setContentScrimColor(AppSettings.getInstance(fragment.context).getPrimaryColorDark());
        }
    }
}
