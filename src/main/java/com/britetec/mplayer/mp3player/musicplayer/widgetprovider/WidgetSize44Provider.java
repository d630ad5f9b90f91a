/*
 * Supplies the four-by-four layout and its own component name to the shared rendering in
 * BaseWidgetProvider.
 */
package com.britetec.mplayer.mp3player.musicplayer.widgetprovider;

import android.content.ComponentName;
import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.R;

public class WidgetSize44Provider extends BaseWidgetProvider {

    public WidgetSize44Provider() {
    }

    @Override
    public int getLayoutId() {
        // Layout used for every instance of this widget size.
        return R.layout.widget_size_four_by_four;
    }

    @Override
    public ComponentName getComponentName(Context context) {
        return new ComponentName(context, WidgetSize44Provider.class);
    }
}
