// Stand-in for the RenderScript support library (android.support.v8.renderscript, not served
// here): the shape of an allocation, here just its width and height in pixels.
package android.support.v8.renderscript;

public class Type {

    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
