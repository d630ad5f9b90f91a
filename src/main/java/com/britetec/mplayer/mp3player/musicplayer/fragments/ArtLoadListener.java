/*
 * Listens to the genre detail's square art load. On success it starts asynchronous Palette
 * generation and hands itself to PaletteListener, which tints the collapsing toolbar's scrims; on
 * failure it may set the scrims to the app's primary color.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;

class ArtLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final GenreDetailFragment fragment;

    ArtLoadListener(GenreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // PaletteListener reaches the fragment through this object's fragment field, so the
        // listener must stay tied to the fragment that started the load.
        new Palette.Builder(loadedImage).generate(new PaletteListener(this));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Outside the dark theme, fall back to the primary color
        if (!(ControlsHelper.getThemeBoolean(fragment.appContext, R.attr.md_dark_theme, true))) {
            // In the dark theme neither scrim is changed, so both keep the colors set in
            // applyThemeColors.
            fragment.collapsingToolbar.setStatusBarScrimColor(AppSettings.getInstance(fragment.appContext).getPrimaryColor());
            fragment.collapsingToolbar.setContentScrimColor
                    (AppSettings.getInstance(fragment.appContext).getPrimaryColor());
        }
    }
}
