// Stand-in for the RenderScript support library (android.support.v8.renderscript, not served
// here): the pixel element type. Only U8_4 (four 8-bit channels, i.e. ARGB_8888) is used.
package android.support.v8.renderscript;

public class Element {

    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
