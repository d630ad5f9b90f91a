/*
 * Shows the tags of one audio file, located through the track_id extra, and lets the user edit
 * them and change its cover before writing everything back with jaudiotagger. The floating button
 * flips the editing flag through enterEditMode, and a second tap saves. Cover changes come from
 * the gallery, a Last.fm download or removal, and coverSource records which one so that saveTags
 * and writeTags know whether to embed, delete or keep the artwork. After writing, MediaScanHandler
 * rescans the file and closes the progress dialog that the click handler opened. The helper
 * listeners in this package read and write several package-private fields directly.
 */
package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.ThemedActivity;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.AlbumInfoRequest;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ColorUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.FileUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.SongDeleter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.datatype.Artwork;

public class TagEditorActivity extends ThemedActivity {

    /**
     * Values for coverSource, where 0 means the cover is unchanged: gallery pick, Last.fm
     * download, removal, and web search, which opens a browser but supplies no bitmap, so saveTags
     * embeds nothing for it.
     */
    private static int SOURCE_GALLERY = 1;
    static int SOURCE_DOWNLOADED = 2;
    private static int SOURCE_REMOVED = 3;
    private static int SOURCE_WEB_SEARCH = 4;
    /**
     * Cover bitmap to embed on save, set by a gallery pick or by ArtworkLoadListener; the old
     * bitmap is recycled before each replacement.
     */
    Bitmap artwork;
    /**
     * Used by fetchCoverFromLastFm; when it is null, no album info request is made.
     */
    AppPreferences lastFmService;
    private Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    FloatingActionButton fab;
    LinearLayout imagePaletteFill;
    TextView changeCoverText;
    ImageView albumArtView;
    /**
     * Path of the audio file; every tag read, the tag write and the media rescan use it.
     */
    private String trackPath = null;
    private AppCompatEditText titleField, albumField, artistField, genreField,yearField,
    trackNumberField, albumArtistField, commentField, lyricsField;
    /**
     * Opened by the click handler before saving, and dismissed in finishScan or onPause, both of
     * which set it back to null.
     */
    ProgressDialog progressDialog;
    /**
     * Album whose stored art path is updated on save; it is 0 when the intent has no album_id
     * extra.
     */
    long albumId;
    /**
     * True while the fields are editable; the click handler reads it to choose between entering
     * edit mode and saving.
     */
    Boolean editing = false;
    // from where the cover was added
    int coverSource = 0;
    private boolean dirty = false;

    /**
     * A single instance serves the floating button, the change-cover text and, in edit mode only,
     * the album art view.
     */
    View.OnClickListener clickListener = new TagEditorClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tag_editor);
        AppState.getInstance().getAppComponent().injectTagEditor(this);

        albumId = getIntent().getLongExtra("album_id", 0);
        // track_id defaults to 0 when the extra is missing; the file path is looked up from the id
        // through MusicUtils.
        trackPath = MusicUtils.getTrackPath(this,getIntent().getLongExtra("track_id", 0));
        // Must run before showTags below, because that is the first place tags are read.
        TagOptionSingleton.getInstance().setAndroid(true);
        // Order matters: setupToolbar sets collapsingToolbar, which bindViews colours, and
        // bindViews sets the fields that showTags fills.
        setupToolbar();
        bindViews();
        showTags();
        setupBanner();
    }

    /**
     * Makes every tag field editable, swaps the button icon to a tick and makes the cover
     * clickable. The button keeps its listener, so the next tap reaches the save branch of the
     * click handler.
     */
    final void enterEditMode() {
        editing = true;
        fab.setImageResource(R.drawable.ic_tick_right_white_24dp);

        titleField.setEnabled(true);
        albumField.setEnabled(true);
        artistField.setEnabled(true);
        genreField.setEnabled(true);
        yearField.setEnabled(true);
        trackNumberField.setEnabled(true);
        albumArtistField.setEnabled(true);
        commentField.setEnabled(true);
        lyricsField.setEnabled(true);

        changeCoverText.setVisibility(View.VISIBLE);
        albumArtView.setOnClickListener(clickListener);
    }

    /**
     * Reverses enterEditMode and also reattaches the button listener, which the click handler
     * clears while a save runs.
     */
    final void exitEditMode() {
        editing = false;

        fab.setImageResource(R.drawable.ic_edit_white_24dp);

        titleField.setEnabled(false);
        albumField.setEnabled(false);
        artistField.setEnabled(false);
        genreField.setEnabled(false);
        yearField.setEnabled(false);
        trackNumberField.setEnabled(false);
        albumArtistField.setEnabled(false);
        commentField.setEnabled(false);
        lyricsField.setEnabled(false);

        changeCoverText.setVisibility(View.GONE);
        albumArtView.setOnClickListener(null);

        fab.setOnClickListener(clickListener);
    }

    /**
     * Loads the cover first, which starts palette generation, then fills each field with what
     * TagReader returns for trackPath.
     */
    void showTags() {
        loadArtwork();
        genreField.setText("" + TagReader.getGenre(trackPath));

        artistField.setText("" + TagReader.getArtist(trackPath));
        albumField.setText("" + TagReader.getAlbum(trackPath));
        titleField.setText("" + TagReader.getTitle(trackPath));
        trackNumberField.setText("" + TagReader.getTrackNumber(trackPath));
        yearField.setText("" + TagReader.getYear(trackPath));
        albumArtistField.setText("" + TagReader.getAlbumArtist(trackPath));
        commentField.setText("" + TagReader.getComment(trackPath));
        lyricsField.setText("" + TagReader.getLyrics(trackPath));
    }

    /**
     * With no embedded art, the default drawable is shown and no palette is generated, so the
     * colours set by bindViews stay in place.
     */
    private void loadArtwork() {

        Bitmap albumArt = TagReader.getArtwork(trackPath);

        if (albumArt != null) {
            albumArtView.setImageBitmap(albumArt);
            generatePalette(albumArt);
        } else { //reset
            albumArtView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_default_track_art));
        }
    }

    private void generatePalette(Bitmap bitmap) {

        // generate runs asynchronously and calls PaletteColorListener when it is done, so the
        // recolouring happens after this method returns.
        Palette.from(bitmap).generate(new PaletteColorListener(this));
    }

    /**
     * Collects the field texts into a map, decides how the cover is handled, and then hands both
     * to writeTags. Year and track are left out when empty, so whatever value the file already
     * holds for them is not overwritten.
     */
    protected void saveTags() {

        EnumMap<FieldKey, String> tags = new EnumMap<>(FieldKey.class);

        tags.put(FieldKey.TITLE, titleField.getText().toString());
        tags.put(FieldKey.ALBUM, albumField.getText().toString());
        tags.put(FieldKey.ARTIST, artistField.getText().toString());
        tags.put(FieldKey.GENRE, genreField.getText().toString());
        tags.put(FieldKey.ALBUM_ARTIST, albumArtistField.getText().toString());
        tags.put(FieldKey.COMMENT, commentField.getText().toString());
        tags.put(FieldKey.LYRICS, lyricsField.getText().toString());
        if (!TextUtils.isEmpty(yearField.getText().toString()))
            tags.put(FieldKey.YEAR, yearField.getText().toString());

        if (!TextUtils.isEmpty(trackNumberField.getText().toString()))
            tags.put(FieldKey.TRACK, trackNumberField.getText().toString());

        // Only a gallery or downloaded cover is embedded: the bitmap is written to a timestamped
        // PNG, turned into an Artwork tag, and its path is stored as the album's art. For any
        // other source, including a removal after artwork was set, no Artwork is passed, and
        // writeTags acts on coverSource alone.
        if (artwork != null) {

            if (coverSource == SOURCE_DOWNLOADED || coverSource == SOURCE_GALLERY) {

                File albumArtFile = FileUtils.createTimestampedFile(String.valueOf(albumId));
                Artwork artworkTag = null;

                try {
                    FileOutputStream out = new FileOutputStream(albumArtFile);
                    // PNG is lossless, so Android ignores the quality argument of 0.
                    artwork.compress(Bitmap.CompressFormat.PNG, 0, out);
                    out.close();
                    artworkTag = Artwork.createArtworkFromFile(albumArtFile);
                    MusicUtils.setAlbumArtPath(this, albumId, albumArtFile.getAbsolutePath());

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If writing the PNG fails, artworkTag stays null and writeTags leaves the
                // embedded cover as it was.
                writeTags(tags, artworkTag);

            } else {
                writeTags(tags, null);
            }

        } else {

            // With no bitmap, only a removal clears the stored album art path; in every other case
            // the path is left untouched.
            if (coverSource == SOURCE_REMOVED) {
                MusicUtils.setAlbumArtPath(this, albumId, null);
            }

            writeTags(tags, null);
        }
    }

    /**
     * @param tags : A map containing all the audio tags to be written
     * @param tag : coverArt, can be null if not available
     */
    private void writeTags(Map<FieldKey,String> tags, Artwork tag) {

        MusicUtils.prepareTagEdit(this);
        AudioFile audioFile = null;

        try {
            // A read failure leaves audioFile null, so the write step below is skipped.
            audioFile = AudioFileIO.read(new File(trackPath));
            // A file with no tag gets a new default one here, so the fields can still be set.
            Tag mTag = audioFile.getTagOrCreateAndSetDefault();

            // Each field is set separately, so one bad value does not stop the others. A
            // NumberFormatException removes that field from the tag, while invalid field data is
            // only printed and the field is left as it was.
            for (Map.Entry<FieldKey, String> entry : tags.entrySet()) {
                try {
                    mTag.setField(entry.getKey(), entry.getValue());
                } catch (NumberFormatException e) {
                    mTag.deleteField(entry.getKey());
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                }
            }

            if (coverSource == SOURCE_GALLERY || coverSource == SOURCE_DOWNLOADED) {

                if (tag != null) {
                    // The existing artwork is deleted before the new cover is created and set, so
                    // old pictures are not kept alongside it.
                    mTag.deleteArtworkField();
                    mTag.createField(tag);
                    mTag.setField(tag);
                }

            } else if (coverSource == SOURCE_REMOVED) {

                // Removal also calls SongDeleter.deleteAlbumArt for albumId, and then deletes the
                // artwork embedded in this file.
                SongDeleter.deleteAlbumArt(this, albumId);
                mTag.deleteArtworkField();
            }


        } catch (ReadOnlyFileException | InvalidAudioFrameException
                | CannotReadException | IOException | TagException e) {
            // errors are ignored; the file is still rescanned below
        }

        if (audioFile != null) {
            try {
                // The tag changes reach the file only here. A write failure is only logged, and
                // running out of memory shows a toast asking for smaller cover art instead of
                // crashing.
                AudioFileIO.write(audioFile);
            } catch (CannotWriteException e) {
                AppLog.log("TAG_EDITOR", " Cannot write Exception " + e.toString());
            } catch (OutOfMemoryError e) {
                AppLog.log("TAG_EDITOR", " Out of memory exception " + e.toString());
                Toast.makeText(this, "Out of memory! Use smaller cover art.", Toast.LENGTH_LONG).show();
            }
        }

        // The rescan runs in every case, even when reading or writing failed, and its completion
        // dismisses the progress dialog.
        MediaScanHandler mediaScanHandler = new MediaScanHandler(this, trackPath);
        mediaScanHandler.startScan();
    }

    /**
     * Connects to the media scanner and asks it to rescan one file. When the scan is done, it
     * disconnects, closes the progress dialog, and posts ScanCompleteRunnable to the UI thread,
     * but only if the weak reference still returns an activity.
     */
    class MediaScanHandler implements MediaScannerConnection.MediaScannerConnectionClient {

        WeakReference<TagEditorActivity> activityRef;
        private MediaScannerConnection scanner;
        String filePath;

        public MediaScanHandler(Activity activity, String filePath) {
            this.activityRef = new WeakReference<>((TagEditorActivity)activity);
            this.filePath = filePath;
            scanner = new MediaScannerConnection(activity.getApplicationContext(),this);
        }

        public void startScan() {
            // connect is asynchronous; the scan itself is requested in onMediaScannerConnected.
            scanner.connect();
        }

        public void onMediaScannerConnected() {
            try{
                // A null filePath makes new File throw NullPointerException, which is logged, and
                // then no scan is requested.
                File folder = new File(filePath);

                    // A null MIME type lets the scanner infer the type from the file extension.
                    scanner.scanFile(folder.getAbsolutePath(), null);
            } catch (NullPointerException e) {
                AppLog.logException(e);
                // ignore a missing path
            }
        }

        public void onScanCompleted(String path, Uri uri) {
            finishScan();
        }

        private void finishScan() {
            scanner.disconnect();
            TagEditorActivity tagEditorActivity = activityRef.get();

            if (tagEditorActivity != null) {

                // progressDialog is the outer activity's field; it may already be null if onPause
                // dismissed it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                    tagEditorActivity.runOnUiThread(new ScanCompleteRunnable(this));
            }
        }
    }

    /**
     * Builds the cover options dialog full screen with a transparent window background and shows
     * it. Then it attaches one CoverOptionsListener to all four options; that listener dismisses
     * the dialog after any of them is tapped.
     */
    void showCoverOptions(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.popupDialog);
        View dialogView = View.inflate(context, R.layout.dialog_tag_editor, null);

        TextView downloadFromLastFmView = (TextView) dialogView.findViewById(R.id.download_from_last_fm);
        TextView pickFromLocalStorageView = (TextView) dialogView.findViewById(R.id.pick_from_local_storage);
        TextView webSearchView = (TextView) dialogView.findViewById(R.id.web_search);
        TextView removeCoverTextView = (TextView) dialogView.findViewById(R.id.remove_cover);

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        CoverOptionsListener clickListener = new CoverOptionsListener(this,
                downloadFromLastFmView, dialog, pickFromLocalStorageView, webSearchView, removeCoverTextView);

        downloadFromLastFmView.setOnClickListener(clickListener);
        pickFromLocalStorageView.setOnClickListener(clickListener);
        removeCoverTextView.setOnClickListener(clickListener);
        webSearchView.setOnClickListener(clickListener);
    }

    /**
     * Opens a web search for "title:artist" so the user can find a cover elsewhere; if no app
     * handles the intent, a toast is shown. coverSource changes even then and replaces any earlier
     * gallery or download choice, so the next save embeds no new artwork.
     */
    protected void searchCoverOnWeb() {

        coverSource = SOURCE_WEB_SEARCH;

        try {

            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, titleField.getText().toString()
                    + ":" + artistField.getText().toString());
            startActivity(intent);

        } catch (ActivityNotFoundException noResults) {
            Toast.makeText(this, "Not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the preview and coverSource change here; writeTags deletes the embedded artwork on the
     * next save.
     */
    final void removeCover() {

        albumArtView.setImageResource(R.drawable.ic_default_track_art);

        coverSource = SOURCE_REMOVED;
    }

    /**
     * Request code 1 sends the picked image to the default branch of onActivityResult.
     */
    final void openGallery() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

        // Request code 0 only resets coverSource; every other code, including the gallery's 1, is
        // treated as an image pick whenever a result intent comes back.
        switch (requestCode) {

            case 0:
                coverSource = 0;
                break;

            default:
                if (result != null) {

                    Uri selectedImageUri = result.getData();

                    try {

                        // The old bitmap is taken off the preview and recycled before loading, so a
                        // failed load leaves artwork null, the preview on the default art, and the
                        // next save embeds no new cover.
                        if (artwork != null) {
                            albumArtView.setImageResource(R.drawable.ic_default_track_art);
                            artwork.recycle();
                            artwork = null;
                        }

                        // The picked image is decoded at full size; unlike downloaded covers, it
                        // does not pass through scaleBitmap.
                        artwork = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);

                        if (artwork != null) {
                            albumArtView.setImageBitmap(artwork);
                            generatePalette(artwork);
                            coverSource = SOURCE_GALLERY;
                        } else {

                            // A null bitmap shows an indefinite Snackbar whose Ok action reopens
                            // the picker.
                            Snackbar.make(findViewById(R.id.container), R.string.oops_something_wrong_try_again,
                                    Snackbar.LENGTH_INDEFINITE)
                                    .setAction("Ok", new OpenGalleryListener(this))
                                    .show();
                        }

                    } catch (IOException e) {
                        // Every failure, including running out of memory on a large image, shows
                        // the same short Snackbar.
                        Snackbar.make(findViewById(R.id.container), R.string.oops_something_wrong_try_again,
                                Snackbar.LENGTH_LONG)
                                .show();
                        e.printStackTrace();

                    } catch (OutOfMemoryError e) {
                        Snackbar.make(findViewById(R.id.container), R.string.oops_something_wrong_try_again,
                                Snackbar.LENGTH_LONG)
                                .show();
                        e.printStackTrace();
                    } catch (Exception e) {
                        Snackbar.make(findViewById(R.id.container), R.string.oops_something_wrong_try_again,
                                Snackbar.LENGTH_LONG)
                                .show();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * At least one of album or album artist must be non-blank, or else a toast names the empty
     * fields. The request itself uses the album and artist fields, and AlbumArtFetchListener
     * handles the reply.
     */
    final void fetchCoverFromLastFm() {

        final String album_name = albumField.getText().toString();
        final String album_artist_name = albumArtistField.getText().toString();

        if (album_artist_name.trim().equals("") && album_name.trim().equals("")) {
            Toast.makeText(this, getString(R.string.sort_order_entry_album)
                    + " , " + getString(R.string.sort_order_entry_artist)
                    + " " + getString(R.string.empty), Toast.LENGTH_SHORT).show();
            return;
        }

        if(lastFmService != null) {

            lastFmService.getClient(this).getAlbumInfo(new AlbumInfoRequest(albumField.getText().toString(),
                    artistField.getText().toString()), new AlbumArtFetchListener(this));
        }
    }

    /**
     * Binds the tag fields and cover views and wires up the shared click listener. It also applies
     * the primary colour as the default, which PaletteColorListener later replaces when the cover
     * yields a palette.
     */
    private void bindViews() {

        titleField = (AppCompatEditText) findViewById(R.id.tag_title);
        albumField = (AppCompatEditText) findViewById(R.id.tag_album);
        artistField = (AppCompatEditText) findViewById(R.id.tag_artist);
        genreField = (AppCompatEditText) findViewById(R.id.tag_genre);
        yearField = (AppCompatEditText) findViewById(R.id.tag_year);
        trackNumberField = (AppCompatEditText) findViewById(R.id.tag_track_number);
        albumArtistField = (AppCompatEditText) findViewById(R.id.tag_album_artist);
        commentField = (AppCompatEditText) findViewById(R.id.tag_comment);
        lyricsField = (AppCompatEditText) findViewById(R.id.tag_lyrics);

        albumArtView = (ImageView) findViewById(R.id.tag_album_art);
        changeCoverText = (TextView) findViewById(R.id.change_cover);
        changeCoverText.setOnClickListener(clickListener);

        imagePaletteFill = (LinearLayout) findViewById(R.id.image_pallete_color_fill);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(clickListener);

        collapsingToolbar.setContentScrimColor(AppSettings.getInstance(this).getPrimaryColor());
        collapsingToolbar.setStatusBarScrimColor(AppSettings.getInstance(this).getPrimaryColor());
        fab.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.lighten(AppSettings.getInstance(this)
                .getPrimaryColor())));
        imagePaletteFill.setBackgroundColor(AppSettings.getInstance(TagEditorActivity.this).getPrimaryColor());
    }

    /**
     * Installs the toolbar as the action bar with a white back arrow, and finishes by looking up
     * the collapsing toolbar.
     */
    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.tag_editor));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));

        setupCollapsingToolbar();
    }

    /**
     * The expanded title is hidden by making it transparent; the scrim also starts transparent
     * until bindViews sets the primary colour.
     */
    private void setupCollapsingToolbar() {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
    }

    /**
     * Scales the bitmap so its shorter side equals maxSize while keeping the aspect ratio, and
     * returns the original unchanged when that side is already at most maxSize. For 4000x3000 with
     * maxSize 2048, the height is shorter and the ratio is 4000/3000 ≈ 1.333, so the new width is
     * round(2048 × 1.333) = 2731, giving 2731x2048. Filtering is turned off.
     */
    static Bitmap scaleBitmap(final Bitmap origninal, final int maxSize) {

        int originalWidth = origninal.getWidth();
        int originalHeight = origninal.getHeight();

        int newWidth = maxSize, newHeight = maxSize;

        // Square images take the else branch, where the check uses the height.
        if (originalWidth < originalHeight) {

            if (maxSize >= originalWidth)
                return origninal;

            float sizeInc = ((float) originalHeight) / originalWidth;
            newHeight = Math.round(maxSize * sizeInc);

        } else {

            if (maxSize >= originalHeight)
                return origninal;

            float sizeInc = ((float) originalWidth) / originalHeight;
            newWidth = Math.round(maxSize * sizeInc);
        }

        return Bitmap.createScaledBitmap(origninal, newWidth, newHeight, false);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like Back, and the item is still passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissing on pause keeps the dialog from outliving the visible activity, and setting it
        // to null lets finishScan skip it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setupBanner() {

        getApplicationContext();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_banner);

        setupAdBanner();
    }

    private void setupAdBanner() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
