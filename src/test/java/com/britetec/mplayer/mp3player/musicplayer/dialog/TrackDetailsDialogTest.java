package com.britetec.mplayer.mp3player.musicplayer.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackDetailsDialogTest {

    @Test
    public void showsTheSongsDetails() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrackDetailsDialog.newInstance("Song", "3 MB", "Album", "Artist", "/music/song.mp3", "3:05")
                .show(activity.getSupportFragmentManager(), "details");
        activity.getSupportFragmentManager().executePendingTransactions();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title: Song", ((TextView) dialog.findViewById(R.id.track_title)).getText().toString());
        assertEquals("Artist: Artist", ((TextView) dialog.findViewById(R.id.track_artist)).getText().toString());
        assertEquals("Path: /music/song.mp3", ((TextView) dialog.findViewById(R.id.track_path)).getText().toString());
    }
}
