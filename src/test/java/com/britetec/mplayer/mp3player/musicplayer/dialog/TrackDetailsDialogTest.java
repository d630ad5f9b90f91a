/*
 * Opens the song detail dialog for a fixture song inside a bare AppCompatActivity, then reads the
 * title, path, duration and format lines from the dialog's text views.
 */
package com.britetec.mplayer.mp3player.musicplayer.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrackDetailsDialogTest {

    @Test
    public void showsTheSongsPathDurationAndFormat() {
        MediaStoreFixture.register();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        long id = MediaStoreFixture.insertSong(activity, "Song", "Artist", "Album", 3605000, 1, "/music/song.flac");
        MusicUtils.showSongDetail(activity, id, activity);
        // Runs pending fragment transactions so the dialog is showing before the latest dialog is
        // looked up.
        activity.getSupportFragmentManager().executePendingTransactions();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title: Song", ((TextView) dialog.findViewById(R.id.track_title)).getText().toString());
        assertEquals("Path: /music/song.flac", ((TextView) dialog.findViewById(R.id.track_path)).getText().toString());
        // 3605000 ms is 3605 s, which is one hour, no minutes and five seconds, hence 1:00:05.
        assertEquals("Duration: 1:00:05", ((TextView) dialog.findViewById(R.id.track_duration)).getText().toString());
        // The expected format is the path's .flac extension in upper case.
        assertEquals("Format: FLAC", ((TextView) dialog.findViewById(R.id.track_format)).getText().toString());
    }
}
