/*
 * Shows a screen with a themed toolbar whose content depends on the starting intent. When the
 * intent's action is "settings_style_selector", it sets the bar title and adds a
 * StyleSelectorFragment built from the "style_selector_what" extra. Any other action leaves the
 * fragment container empty.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;

public class StyleSelectorActivity extends AppCompatActivity {

    /**
     * Assigned in setupToolbar, which must run before styleToolbar uses it in onCreate.
     */
    private Toolbar toolbar;

    private AppSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_toolbar_framelayout);

        settings = AppSettings.getInstance(this);

        setupToolbar();

        ArtworkUtils.setStatusBarColor(this, settings.getPrimaryColor());
        ArtworkUtils.styleToolbar(this, toolbar);


        // The intent must carry an action, because equals is called on the result of getAction.
        if (getIntent().getAction().equals("settings_style_selector")) {
            getSupportActionBar().setTitle(R.string.now_playing);

            // For this action the intent must also carry extras, since getExtras is used directly.
            StyleSelectorFragment fragment = StyleSelectorFragment.newInstance(getIntent().getExtras().getString("style_selector_what"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

    }

    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // For the settings action, onCreate replaces this title afterwards.
        ab.setTitle("Audio Beats");
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(settings.getPrimaryColor());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like back, and super still runs afterwards because the case only
                // breaks.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
