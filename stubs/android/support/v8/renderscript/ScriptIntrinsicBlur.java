// Stand-in for the RenderScript support library (android.support.v8.renderscript, not served
// here): a Gaussian blur done in plain Java, one horizontal and one vertical pass over each
// ARGB channel, with edge pixels repeated past the border.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    /** The blur radius in pixels; like the real intrinsic it must be above 0 and at most 25. */
    public void setRadius(float radius) {
        if (radius <= 0f || radius > 25f) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Drops the input, the only thing the stand-in's script holds. */
    public void destroy() {
        input = null;
    }

    /** Blurs the input allocation into out, which must have the input's size. */
    public void forEach(Allocation out) {
        int w = input.getType().width;
        int h = input.getType().height;
        if (out.getType().width != w || out.getType().height != h) {
            throw new IllegalArgumentException("Output size differs from input size.");
        }
        float[] kernel = kernel(radius);
        int[] tmp = new int[w * h];
        pass(input.pixels, tmp, w, h, kernel, true);
        pass(tmp, out.pixels, w, h, kernel, false);
    }

    private static float[] kernel(float radius) {
        int r = (int) Math.ceil(radius);
        float sigma = 0.4f * radius + 0.6f;
        float[] k = new float[2 * r + 1];
        float sum = 0f;
        for (int i = -r; i <= r; i++) {
            k[i + r] = (float) Math.exp(-(i * i) / (2.0 * sigma * sigma));
            sum += k[i + r];
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        return k;
    }

    /** One 1-D pass, along each row if horizontal, else along each column. */
    private static void pass(int[] src, int[] dst, int w, int h, float[] k, boolean horizontal) {
        int step = horizontal ? 1 : w;
        int lineStep = horizontal ? w : 1;
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int r = k.length / 2;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int pos = 0; pos < length; pos++) {
                float a = 0f, red = 0f, g = 0f, b = 0f;
                for (int i = -r; i <= r; i++) {
                    int p = Math.min(length - 1, Math.max(0, pos + i));
                    int c = src[base + p * step];
                    float weight = k[i + r];
                    a += weight * (c >>> 24);
                    red += weight * ((c >> 16) & 0xff);
                    g += weight * ((c >> 8) & 0xff);
                    b += weight * (c & 0xff);
                }
                dst[base + pos * step] = (clamp(a) << 24) | (clamp(red) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
    }

    private static int clamp(float v) {
        return Math.min(255, Math.max(0, Math.round(v)));
    }
}
