// Stand-in for the RenderScript support library (android.support.v8.renderscript, not served
// here): the context object. The stand-in computes everything in plain Java, so it holds nothing.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** The stand-in holds no native context, so there is nothing to release. */
    public void destroy() {
    }
}
