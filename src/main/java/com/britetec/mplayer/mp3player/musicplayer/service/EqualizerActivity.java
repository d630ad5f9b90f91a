/*
 * Builds the equalizer screen in code. It themes the toolbar, makes or reuses the static Equalizer
 * for the playback audio session, then adds a label and a slider for each band to a scroll view
 * inside fragment_container. Each slider holds its band's level shifted up by the range minimum,
 * and BandListener shifts the value back when the user drags.
 */
package com.britetec.mplayer.mp3player.musicplayer.service;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.ThemedActivity;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;

/**
 * The built-in equalizer: one slider per band of an Equalizer on the playback service's audio
 * session. The effect is kept after the screen closes, so the sound stays shaped; it is replaced
 * when the session changes.
 */
public class EqualizerActivity extends ThemedActivity {

    /**
     * Shared by every instance of the screen and by BandListener; null until the first onCreate.
     */
    static Equalizer equalizer;
    /**
     * The session the current equalizer was made for, compared with the playback session on each
     * create.
     */
    static int equalizerSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_toolbar_framelayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getPrimaryColor());
        toolbar.setTitle(R.string.equalizer);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ArtworkUtils.setStatusBarColor(this, getPrimaryColor());
        ArtworkUtils.styleToolbar(this, toolbar);

        int session = PlaybackController.getAudioSessionId();
        // A new Equalizer is made on first use or when playback has moved to another session; the
        // old one is released first so that its effect resources are freed.
        if (equalizer == null || equalizerSession != session) {
            if (equalizer != null) {
                equalizer.release();
            }
            // Priority 0, attached to the playback session.
            equalizer = new Equalizer(0, session);
            equalizerSession = session;
        }
        equalizer.setEnabled(true);

        LinearLayout bands = new LinearLayout(this);
        bands.setOrientation(LinearLayout.VERTICAL);
        int padding = ArtworkUtils.dpToPx(this, 16);
        bands.setPadding(padding, padding, padding, padding);
        // range holds the minimum and maximum level in millibels, so -1500 to 1500 gives a slider
        // max of 3000, and a band at 0 mB starts at progress 1500.
        short[] range = equalizer.getBandLevelRange();
        short[] levels = equalizer.getProperties().bandLevels;
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(this);
            // The center frequency is given in milliHertz, so dividing by 1000 gives Hz.
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            bands.addView(label);
            SeekBar seekBar = new SeekBar(this);
            seekBar.setMax(range[1] - range[0]);
            seekBar.setProgress(levels[band] - range[0]);
            seekBar.setOnSeekBarChangeListener(new BandListener(band, range[0]));
            bands.addView(seekBar);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(bands);
        ((ViewGroup) findViewById(R.id.fragment_container)).addView(scrollView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets its band to the slider's level, in millibels above the range's minimum.
     */
    static class BandListener implements SeekBar.OnSeekBarChangeListener {
        final short band;
        final short minLevel;

        BandListener(short band, short minLevel) {
            this.band = band;
            this.minLevel = minLevel;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Undoes the shift: progress 1500 with a minimum of -1500 sets 0 mB.
                equalizer.setBandLevel(band, (short) (progress + minLevel));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
