/*
 * Runs once a downloaded cover has been shown in the view. It replaces the activity's artwork with
 * a copy that scaleBitmap caps at 2048 pixels on its shorter side, and marks the cover as
 * downloaded so the next save embeds it.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.graphics.Bitmap;
import android.view.View;

class ArtworkLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final AlbumArtFetchListener parent;

    ArtworkLoadListener(AlbumArtFetchListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        if (parent.activity.artwork != null) {
            parent.activity.artwork.recycle();
            parent.activity.artwork = null;
        }

        parent.activity.artwork = TagEditorActivity.scaleBitmap(loadedImage, 2048);
        parent.activity.coverSource = TagEditorActivity.SOURCE_DOWNLOADED;
    }
}
