// Stand-in for materialiconlib (net.steamcrafted:materialiconlib, not served here): the icon
// view used in layouts. It is a plain ImageView; no icon attributes are read.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context) {
        super(context);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
