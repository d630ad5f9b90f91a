package com.britetec.mplayer.mp3player.musicplayer.prefs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;

/**
 * A preference row that shows its colour as a round swatch. The colour itself is stored by
 * AppSettings, not by the preference.
 */
public class ColorChooserPreference extends Preference {

    private int color;

    public ColorChooserPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.pref_color_swatch);
    }

    public void setColor(int color) {
        this.color = color;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        view.findViewById(R.id.color_swatch).setBackground(swatch);
    }
}
