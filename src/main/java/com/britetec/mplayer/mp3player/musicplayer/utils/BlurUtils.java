/*
 * Turns a bitmap into a blurred, downsampled drawable. The bitmap is re-encoded as JPEG, decoded
 * back at reduced size, blurred in place with a RenderScript intrinsic and wrapped with the
 * context's resources. Each call creates and destroys its own RenderScript context.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BlurUtils {
    public static Drawable blurBitmap(Bitmap bmp, Context context, int sampleSize) {
        RenderScript rs = RenderScript.create(context);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize shrinks each dimension during decode; a value of 4 turns a 1000x800 source
        // into about 250x200, so the blur works on a sixteenth of the pixels.
        opts.inSampleSize = sampleSize;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encoding at quality 100 and decoding again lets BitmapFactory apply inSampleSize, which
        // only acts while decoding.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        ByteArrayInputStream in = new ByteArrayInputStream(byteArray);
        Bitmap blurTemplate = BitmapFactory.decodeStream(in, null, opts);
        final Allocation input = Allocation.createFromBitmap(rs, blurTemplate);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(8.0f);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(blurTemplate);
        // The script, allocations and context are released once the pixels are copied out.
        script.destroy();
        input.destroy();
        output.destroy();
        rs.destroy();
        return new BitmapDrawable(context.getResources(), blurTemplate);
    }
}
