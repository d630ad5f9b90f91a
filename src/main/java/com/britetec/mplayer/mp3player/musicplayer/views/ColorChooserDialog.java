/*
 * Shows a colour palette as a grid of round swatches inside a MaterialDialog and reports the
 * tapped colour. newInstance packs the title, colours, selected colour, column count and size into
 * the fragment arguments, which onCreateDialog reads back to build one clickable view per colour.
 * The callback lives only in a field, so it must be set with setCallback after each creation;
 * without one, a tap just closes the dialog.
 */
package com.britetec.mplayer.mp3player.musicplayer.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The limited colour chooser: a grid of round swatches from a fixed palette.
 */
public class ColorChooserDialog {

    public interface ColorChooserCallbacks {

        interface ColorSelectionCallback {
            void onColorSelected(int color);
        }
    }

    /**
     * Shows the colours in rows of columns swatches, the selected one ringed. size 1 gives large
     * swatches, 2 small ones. A tap reports the colour to the callback and closes the dialog.
     */
    public static class ChooserFragment extends DialogFragment implements View.OnClickListener {

        /**
         * Not kept in the arguments, so it is null on a fragment the system recreates until
         * setCallback runs again.
         */
        private ColorChooserCallbacks.ColorSelectionCallback callback;

        public static ChooserFragment newInstance(int titleRes, int[] colors, int selectedColor,
                                                  int columns, int size) {
            ChooserFragment fragment = new ChooserFragment();
            Bundle args = new Bundle();
            args.putInt("title", titleRes);
            args.putIntArray("colors", colors);
            args.putInt("selected_color", selectedColor);
            args.putInt("columns", columns);
            args.putInt("size", size);
            fragment.setArguments(args);
            return fragment;
        }

        public void setCallback(ColorChooserCallbacks.ColorSelectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            float density = getResources().getDisplayMetrics().density;
            // Size 1 gives 64 dp swatches and any other value 48 dp; at density 2.0 that is 128 or
            // 96 px, with a 16 px margin.
            int diameter = (int) ((args.getInt("size") == 1 ? 64 : 48) * density);
            int margin = (int) (8 * density);

            GridLayout grid = new GridLayout(getActivity());
            grid.setColumnCount(args.getInt("columns"));
            for (int color : args.getIntArray("colors")) {
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(GradientDrawable.OVAL);
                swatch.setColor(color);
                // The match is on the exact colour int, so a selected colour missing from the
                // palette rings no swatch, and a repeated colour rings every copy.
                if (color == args.getInt("selected_color")) {
                    // The ring is half the margin wide, 4 dp.
                    swatch.setStroke(margin / 2, Color.DKGRAY);
                }
                View view = new View(getActivity());
                view.setBackground(swatch);
                // The colour is stored on the view so the shared onClick can tell which swatch was
                // tapped.
                view.setTag(color);
                view.setOnClickListener(this);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = diameter;
                params.height = diameter;
                params.setMargins(margin, margin, margin, margin);
                grid.addView(view, params);
            }

            return new MaterialDialog.Builder(getActivity())
                    .title(args.getInt("title"))
                    .customView(grid, false)
                    .build();
        }

        @Override
        public void onClick(View view) {
            if (callback != null) {
                callback.onColorSelected((Integer) view.getTag());
            }
            dismiss();
        }
    }
}
