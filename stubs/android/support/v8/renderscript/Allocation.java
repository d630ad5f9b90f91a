// Stand-in for the RenderScript support library (android.support.v8.renderscript, not served
// here): a buffer of ARGB pixels (one int per pixel) held in plain Java memory.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Allocation {

    private final Type type;
    final int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        this.pixels = new int[type.width * type.height];
    }

    /** Copies the bitmap's pixels into a new allocation of the same size. */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Allocation allocation = new Allocation(new Type(w, h));
        bitmap.getPixels(allocation.pixels, 0, w, 0, 0, w, h);
        return allocation;
    }

    /** A new allocation of the given size, all pixels 0. */
    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    /** The pixels live in Java memory, which the collector frees; nothing else is held. */
    public void destroy() {
    }

    /**
     * Writes the pixels into the bitmap, which must be ARGB_8888 and of the same size. Like the real
     * copyTo (and unlike Bitmap.setPixels) this also works on an immutable bitmap, because it goes
     * through copyPixelsFromBuffer: bytes R, G, B, A per pixel, premultiplied if the bitmap is.
     */
    public void copyTo(Bitmap bitmap) {
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888
                || bitmap.getWidth() != type.width || bitmap.getHeight() != type.height) {
            throw new IllegalArgumentException("Bitmap must be ARGB_8888 and of the allocation's size.");
        }
        boolean premultiply = bitmap.isPremultiplied();
        int rowBytes = bitmap.getRowBytes();
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        for (int y = 0; y < type.height; y++) {
            for (int x = 0; x < type.width; x++) {
                int c = pixels[y * type.width + x];
                int a = c >>> 24;
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                if (premultiply && a != 255) {
                    r = (r * a + 127) / 255;
                    g = (g * a + 127) / 255;
                    b = (b * a + 127) / 255;
                }
                int at = y * rowBytes + x * 4;
                buffer.put(at, (byte) r).put(at + 1, (byte) g).put(at + 2, (byte) b).put(at + 3, (byte) a);
            }
        }
        bitmap.copyPixelsFromBuffer(buffer);
    }
}
