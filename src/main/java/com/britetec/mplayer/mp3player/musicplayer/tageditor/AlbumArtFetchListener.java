/*
 * Handles the reply to the Last.fm album info request that fetchCoverFromLastFm starts. When the
 * third image entry has a URL, that image is loaded into the activity's album art view, and
 * ArtworkLoadListener keeps a copy of it. A null result, an empty URL or a failed request shows a
 * short toast saying the cover couldn't be downloaded.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.text.TextUtils;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks.AlbumInfoCallback;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.AlbumInfoResult;

class AlbumArtFetchListener implements AlbumInfoCallback {

    final TagEditorActivity activity;


    AlbumArtFetchListener(TagEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumInfoLoaded(AlbumInfoResult result) {

        AppLog.log("albumart", "fetch");

        if (result != null) {

            // Index 2 selects the third image entry of the result; a null or empty URL counts as
            // no cover.
            if (!TextUtils.isEmpty(result.images.get(2).url)) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(result.images.get(2).url,
                        activity.albumArtView, new ArtworkLoadListener(this));

            } else {

                Toast.makeText(activity, activity.getString(R.string.coudnt_download_cover),
                        Toast.LENGTH_SHORT).show();
            }

        } else {

            Toast.makeText(activity, activity.getString(R.string.coudnt_download_cover),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAlbumInfoFailed() {

        Toast.makeText(activity, activity.getString(R.string.coudnt_download_cover),
                Toast.LENGTH_SHORT).show();
    }
}
