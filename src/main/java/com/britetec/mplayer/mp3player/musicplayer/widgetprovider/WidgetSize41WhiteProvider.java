/*
 * Supplies the white four-by-one layout and its own component name to BaseWidgetProvider. Its
 * widgets therefore refresh separately from the plain four-by-one ones.
 */
package com.britetec.mplayer.mp3player.musicplayer.widgetprovider;

import android.content.ComponentName;
import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.R;

public class WidgetSize41WhiteProvider extends BaseWidgetProvider {

    public WidgetSize41WhiteProvider() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_size_four_by_one_white;
    }

    @Override
    public ComponentName getComponentName(Context context) {
        return new ComponentName(context, WidgetSize41WhiteProvider.class);
    }
}
