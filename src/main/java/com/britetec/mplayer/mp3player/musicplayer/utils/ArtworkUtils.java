package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views.FastScrollRecyclerView;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Placeholder artwork, image display options and the colouring of bars, toolbars and small
 * backgrounds.
 */
public class ArtworkUtils {

    /**
     * The drawable shown while album art loads or when a song has none.
     */
    public static int getDefaultArtwork() {
        return R.drawable.ic_default_track_art;
    }

    /**
     * The default artwork as the text that follows "drawable://" in a Universal Image Loader URI
     * (the resource id). square picks the square fallback art, as used for the square album view.
     */
    public static String getDefaultArtworkName(boolean square) {
        return String.valueOf(square ? R.drawable.ic_default_beats : getDefaultArtwork());
    }

    /**
     * Loaded art fades in over 400 ms.
     */
    public static BitmapDisplayer getImageDisplayer() {
        return new FadeInBitmapDisplayer(400);
    }

    /**
     * From Lollipop on, the status bar takes a darker shade of color (the bar over a toolbar of
     * that colour). Earlier versions keep the system status bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ColorUtils.darken(color));
        }
    }

    /**
     * Colours the title, navigation icon and overflow icon of a toolbar that carries the primary
     * colour: white, or black on a light primary colour when the tinted toolbar setting is on.
     * Call it after the navigation icon is set.
     */
    public static void styleToolbar(Context context, Toolbar toolbar) {
        AppSettings settings = AppSettings.getInstance(context);
        int color = settings.isTintedToolbar() && ColorUtils.isLight(settings.getPrimaryColor())
                ? Color.BLACK : Color.WHITE;
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The now-playing screen's own toolbar. When the window is laid out under the status bar
     * (translucent status bar or a full-screen layout), the toolbar grows by the status bar height
     * and pads its content below it; otherwise it is left as it is.
     */
    public static void setupToolbar(Activity activity, LinearLayout toolbar) {
        Window window = activity.getWindow();
        boolean translucent = (window.getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        boolean fullScreenLayout = (window.getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        if (!translucent && !fullScreenLayout) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dpToPx(context, 24);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A width x height rectangle filled with color.
     */
    public static Drawable createColoredBackground(int width, int height, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * A width x height rectangle shaded from top left to bottom right: dark greys for the dark
     * theme, light greys otherwise.
     */
    public static Drawable createGradient(int width, int height, boolean dark) {
        int[] colors = dark
                ? new int[]{0xFF424242, 0xFF212121}
                : new int[]{0xFFEEEEEE, 0xFFBDBDBD};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * A short press feedback: the button shrinks to 80% around its centre and springs back,
     * 100 ms each way.
     */
    public static void animateButton(ImageView button) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        button.startAnimation(animation);
    }

    /**
     * Gives a list's fast-scroll thumb the accent colour.
     */
    public static void setUpFastScroller(Context context, FastScrollRecyclerView recyclerView) {
        recyclerView.setThumbColor(AppSettings.getInstance(context).getAccentColor());
    }
}
