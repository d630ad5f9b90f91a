package com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.utils;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public class LayoutDirectionUtil {

    /**
     * True when the configuration lays views out right to left (API 17 and later; earlier
     * versions are always left to right).
     */
    public static boolean isRtl(Resources resources) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
