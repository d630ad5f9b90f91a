package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.BlurUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Blurs the current song's album art off the main thread and shows it in the view given to
 * apply: as the image of an ImageView, as the background of any other view; a song with no art
 * clears that image or background. The blurred art is shown from onProgressUpdate, so subclasses
 * may override onPreExecute and onPostExecute (which gets the unblurred art, null when the song
 * has none).
 */
public class ApplyBlurEffectTask extends AsyncTask<Void, Drawable, Bitmap> {

    private View view;
    private Context context;
    private String artUri;

    public void apply(View view) {
        this.view = view;
        this.context = view.getContext();
        this.artUri = MusicUtils.getAlbumArtUri(PlaybackController.getAlbumId()).toString();
        execute();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap art = ImageLoader.getInstance().loadImageSync(artUri);
        publishProgress(art == null ? null : BlurUtils.blurBitmap(art, context, 6));
        return art;
    }

    @Override
    protected void onProgressUpdate(Drawable... blurred) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(blurred[0]);
        } else {
            view.setBackground(blurred[0]);
        }
    }
}
