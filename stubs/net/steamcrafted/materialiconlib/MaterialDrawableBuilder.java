// Stand-in for materialiconlib (net.steamcrafted:materialiconlib, not served here): builds a
// plain placeholder instead of a glyph, one solid shape per icon in the given colour and size
// (SHUFFLE a circle, REPEAT a square, REPEAT_ONCE a triangle).
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class MaterialDrawableBuilder {

    /**
     * Only the three icons used here exist. The library's IconValue names its whole icon set, so
     * any other constant does not compile against this stub.
     */
    public enum IconValue {
        SHUFFLE, REPEAT, REPEAT_ONCE
    }

    private final Context context;
    private IconValue icon;
    private int sizeDp = 24;
    private int color = Color.BLACK;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue icon) {
        this.icon = icon;
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public Drawable build() {
        if (icon == null) {
            throw new IllegalStateException("No icon set.");
        }
        Shape shape;
        switch (icon) {
            case SHUFFLE:
                shape = new OvalShape();
                break;
            case REPEAT:
                shape = new RectShape();
                break;
            default:
                Path triangle = new Path();
                triangle.moveTo(0f, 1f);
                triangle.lineTo(0.5f, 0f);
                triangle.lineTo(1f, 1f);
                triangle.close();
                shape = new PathShape(triangle, 1f, 1f);
                break;
        }
        int sizePx = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.setIntrinsicWidth(sizePx);
        drawable.setIntrinsicHeight(sizePx);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
