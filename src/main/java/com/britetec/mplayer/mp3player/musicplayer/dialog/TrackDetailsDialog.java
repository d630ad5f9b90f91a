/*
 * Shows a track's title, album, artist, size, duration, path and format in a dialog. The values
 * arrive as strings in the fragment arguments and are written into labelled text views of a custom
 * layout. The format is derived from the path's extension by formatOf.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;

public class TrackDetailsDialog extends DialogFragment {

    /**
     * All values are stored as given; a null value reaches its view as the text "null", because
     * StringBuilder.append writes null that way.
     */
    public static TrackDetailsDialog newInstance(String title, String size, String album, String artist, String path, String duration) {
        TrackDetailsDialog dialog = new TrackDetailsDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("size", size);
        args.putString("album", album);
        args.putString("artist", artist);
        args.putString("path", path);
        args.putString("duration", duration);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .positiveText("")
                .title("Detail")
                .customView(R.layout.dialog_track_details, true)
                .show();
        // The custom view exists once the builder has built the dialog, so the labels are filled
        // in afterwards.
        View dialogView = materialDialog.getCustomView();
        ((TextView) dialogView.findViewById(R.id.track_title)).setText(new StringBuilder(String.valueOf("Title: ")).append(getArguments().getString("title")).toString());
        ((TextView) dialogView.findViewById(R.id.track_album)).setText(new StringBuilder(String.valueOf("Album: ")).append(getArguments().getString("album")).toString());
        ((TextView) dialogView.findViewById(R.id.track_artist)).setText(new StringBuilder(String.valueOf("Artist: ")).append(getArguments().getString("artist")).toString());
        ((TextView) dialogView.findViewById(R.id.track_size)).setText(new StringBuilder(String.valueOf("Size: ")).append(getArguments().getString("size")).toString());
        ((TextView) dialogView.findViewById(R.id.track_duration)).setText(new StringBuilder(String.valueOf("Duration: ")).append(getArguments().getString("duration")).toString());
        ((TextView) dialogView.findViewById(R.id.track_path)).setText(new StringBuilder(String.valueOf("Path: ")).append(getArguments().getString("path")).toString());
        ((TextView) dialogView.findViewById(R.id.track_format)).setText("Format: " + formatOf(getArguments().getString("path")));
        return materialDialog;
    }

    /**
     * The audio format as the file's extension tells it, e.g. "MP3"; "Unknown" without one.
     */
    static String formatOf(String path) {
        // -1 stands for a missing path, which makes the next line return "Unknown" without calling
        // anything on null.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, so "/music.d/track" gives "Unknown".
        // "/music/song.mp3" has its dot at 11, after the slash at 6, and gives "MP3". "song.mp3"
        // has no slash (-1) and also gives "MP3", while a trailing dot gives an empty string.
        // Locale.ROOT keeps the upper-casing independent of the device language.
        return dot < 0 || dot < path.lastIndexOf('/') ? "Unknown" : path.substring(dot + 1).toUpperCase(java.util.Locale.ROOT);
    }
}
