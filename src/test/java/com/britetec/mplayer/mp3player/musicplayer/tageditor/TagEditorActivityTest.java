/*
 * Tests the tag editor screen on a real, tiny MP3 file registered in the fixture media store.
 * setUp writes the file, inserts its store row and counts tag_editor_refresh_event broadcasts in
 * refreshes, which the tests poll to know a save has finished. Each test opens the activity for
 * the song id and clicks the floating button before and after its edits. Results are read back
 * through TagReader, the media store row, the activity's artwork fields or the lyrics dialog.
 * Cover lookups go to a local Last.fm test server selected through a system property, and waitFor
 * idles the main looper until background work reports back.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.nowplaying.LoadSongAsyncTask;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.LyricsDialogFragment;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import lastfm.LastFmServer;

@RunWith(RobolectricTestRunner.class)
public class TagEditorActivityTest {

    private Context context;
    private File song;
    private long songId;
    /**
     * Incremented by the receiver registered in setUp; each completed save is expected to add one.
     */
    private int refreshes;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        // Twenty silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz): half a second, 8 KB.
        song = new File(context.getFilesDir(), "song.mp3");
        // Each frame is 417 bytes, zero after the three header bytes set below, and twenty of them
        // give 8340 bytes.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        try (FileOutputStream out = new FileOutputStream(song)) {
            for (int i = 0; i < 20; i++) {
                out.write(frame);
            }
        }
        // The row's path points at the written file, so a save can affect both the file's tags and
        // this row.
        songId = MediaStoreFixture.insertSong(context, "Old", "Old artist", "Old album", 500, 1, song.getPath());
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refreshes++;
            }
        }, new IntentFilter("tag_editor_refresh_event"));
    }

    @Test
    public void savedTagsAreReadBackFromTheFileAndTheStoreRow() throws Exception {
        TagEditorActivity activity = open();
        // The first click comes before any typing, and the second comes after it. The refresh
        // broadcast marks the save as done, after which editing is expected to be off.
        activity.fab.performClick();
        type(activity, R.id.tag_title, "New title");
        type(activity, R.id.tag_artist, "New artist");
        type(activity, R.id.tag_album, "New album");
        type(activity, R.id.tag_year, "2001");
        type(activity, R.id.tag_track_number, "7");
        type(activity, R.id.tag_comment, "A comment");
        activity.fab.performClick();
        waitFor(() -> refreshes == 1);

        assertEquals(false, activity.editing);
        assertEquals("New title", TagReader.getTitle(song.getPath()));
        assertEquals("A comment", TagReader.getComment(song.getPath()));
        assertEquals("7", TagReader.getTrackNumber(song.getPath()));
        // The store row must carry the same values, with year and track read back as integers.
        try (Cursor row = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "artist", "album", "year", "track"}, "_id=?",
                new String[]{String.valueOf(songId)}, null)) {
            row.moveToFirst();
            assertEquals("New title|New artist|New album|2001|7", row.getString(0) + "|" + row.getString(1) + "|"
                    + row.getString(2) + "|" + row.getInt(3) + "|" + row.getInt(4));
        }
    }

    @Test
    public void coverPickedFromTheGalleryIsEmbeddedAndRemovedAgain() throws Exception {
        TagEditorActivity activity = open();
        activity.fab.performClick();
        // Picking a cover and saving is expected to embed it in the file.
        pickCover(activity, Uri.fromFile(coverImage()));
        activity.fab.performClick();
        waitFor(() -> refreshes == 1);
        assertNotNull(TagReader.getArtwork(song.getPath()));

        // A second edit round removes the cover, and waiting for the second refresh keeps the
        // check after that save.
        activity.fab.performClick();
        chooseCoverOption(activity, R.id.remove_cover);
        activity.fab.performClick();
        waitFor(() -> refreshes == 2);
        assertNull(TagReader.getArtwork(song.getPath()));
    }

    @Test
    public void aFailedSecondCoverPickLeavesNoRecycledImageOnScreen() throws Exception {
        TagEditorActivity activity = open();
        activity.fab.performClick();
        pickCover(activity, Uri.fromFile(coverImage()));
        // A picker that answers with no image: the load fails.
        pickCover(activity, null);

        // The pending artwork is cleared, and the bitmap still on screen must not be recycled,
        // since Android cannot draw a recycled bitmap.
        assertNull(activity.artwork);
        assertFalse(((BitmapDrawable) activity.albumArtView.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void coverLookupLoadsTheStandInsImageAndReportsAnUnknownAlbum() throws Exception {
        LastFmServer server = LastFmServer.start().addAlbum("Some artist", "Some album");
        System.setProperty(AppPreferences.BASE_URL_PROPERTY, server.getUrl());
        // The property is restored and the server stopped in finally, so a failed wait does not
        // leave later tests pointed at this server.
        try {
            TagEditorActivity activity = open();
            activity.fab.performClick();
            type(activity, R.id.tag_artist, "Some artist");
            type(activity, R.id.tag_album, "No such album");
            chooseCoverOption(activity, R.id.download_from_last_fm);
            // An album the server doesn't know must end in the could-not-download toast rather
            // than a cover.
            waitFor(() -> context.getString(R.string.coudnt_download_cover).equals(ShadowToast.getTextOfLatestToast()));

            type(activity, R.id.tag_album, "Some album");
            chooseCoverOption(activity, R.id.download_from_last_fm);
            // The known album must switch the cover source to downloaded. Its artwork is 8 pixels
            // wide, unlike the 40-pixel image coverImage writes.
            waitFor(() -> activity.coverSource == TagEditorActivity.SOURCE_DOWNLOADED);
            assertEquals(8, activity.artwork.getWidth());
        } finally {
            System.setProperty(AppPreferences.BASE_URL_PROPERTY, "http://127.0.0.1:9");
            server.stop();
        }
    }

    @Test
    public void lyricsSavedInTheTagShowInTheLyricsDialog() throws Exception {
        AudioFile file = AudioFileIO.read(song);
        // The lyrics are written straight into the file's tag, so the load has to read them from
        // the file.
        file.getTagOrCreateAndSetDefault().setField(FieldKey.LYRICS, "First line\nSecond line");
        AudioFileIO.write(file);
        final LyricsDialogFragment.LyricInfo[] loaded = new LyricsDialogFragment.LyricInfo[1];
        // onPostExecute is overridden to capture the result, and waitFor idles the main looper so
        // that callback gets delivered.
        new LoadSongAsyncTask(songId) {
            @Override
            protected void onPostExecute(LyricsDialogFragment.LyricInfo result) {
                loaded[0] = result;
            }
        }.execute();
        waitFor(() -> loaded[0] != null);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LyricsDialogFragment.newInstance(loaded[0]).show(host.getSupportFragmentManager(), "LYRICS");
        // Fragment transactions are queued, so executing them now makes the dialog exist before it
        // is fetched.
        host.getSupportFragmentManager().executePendingTransactions();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("First line\nSecond line", dialog.getContentView().getText().toString());
    }

    private TagEditorActivity open() {
        // The activity finds its song through the track_id extra.
        Intent intent = new Intent(context, TagEditorActivity.class).putExtra("track_id", songId);
        return Robolectric.buildActivity(TagEditorActivity.class, intent).setup().get();
    }

    private File coverImage() throws Exception {
        File image = new File(context.getFilesDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality argument of 0 is ignored; the blank 40x40 bitmap
            // only needs to decode as an image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, out);
        }
        return image;
    }

    private static void pickCover(TagEditorActivity activity, Uri image) {
        chooseCoverOption(activity, R.id.pick_from_local_storage);
        // Answers the intent that the option started with RESULT_OK and the given URI as data; a
        // null URI leaves the data empty.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(image));
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void chooseCoverOption(TagEditorActivity activity, int option) {
        // Tapping the album art opens a dialog of cover options, and the chosen option is clicked
        // in the newest dialog.
        activity.albumArtView.performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds,
        // before the final assert reports a timeout.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }
}
