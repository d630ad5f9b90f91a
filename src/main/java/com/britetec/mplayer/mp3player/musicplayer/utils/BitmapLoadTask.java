/*
 * Blurs a bitmap off the UI thread and then shows the result in the given ImageView. The bitmap
 * must be the first argument passed to execute. doInBackground hands it to createBlurredDrawable.
 * onPostExecute, which AsyncTask runs on the main thread, passes the drawable to fadeInDrawable,
 * which fades it in over the current image.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

public class BitmapLoadTask extends AsyncTask {
    private ImageView imageView;
    private Context context;

    public BitmapLoadTask(Context context, ImageView imageView) {
        this.imageView = imageView;
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Only params[0] is read. If blurring throws, the exception is printed and null is returned,
     * so fadeInDrawable leaves the view untouched.
     */
    protected Drawable createBlurredDrawable(Bitmap... params) {
        Drawable drawable = null;
        try {
            drawable = BlurUtils.blurBitmap(params[0], context, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return createBlurredDrawable((Bitmap[]) objects);
    }

    protected void fadeInDrawable(Drawable drawable) {
        if (drawable != null) {
            // A cross-fade needs a starting image, so when the view is empty the new drawable is
            // set directly instead.
            if (imageView.getDrawable() != null) {
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{imageView.getDrawable(), drawable});
                imageView.setImageDrawable(transitionDrawable);
                // Fades over 200 ms from the old image to the blurred one.
                transitionDrawable.startTransition(200);
            } else {
                imageView.setImageDrawable(drawable);
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        fadeInDrawable((Drawable) result);
    }
}
