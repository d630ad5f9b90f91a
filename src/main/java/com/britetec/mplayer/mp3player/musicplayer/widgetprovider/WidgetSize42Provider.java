/*
 * Supplies the four-by-two layout and its own component name to the shared rendering in
 * BaseWidgetProvider.
 */
package com.britetec.mplayer.mp3player.musicplayer.widgetprovider;

import android.content.ComponentName;
import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.R;

public class WidgetSize42Provider extends BaseWidgetProvider {

    public WidgetSize42Provider() {
    }

    @Override
    public int getLayoutId() {
        // Layout used for every instance of this widget size.
        return R.layout.widget_size_four_by_two;
    }

    @Override
    public ComponentName getComponentName(Context context) {
        return new ComponentName(context, WidgetSize42Provider.class);
    }
}
