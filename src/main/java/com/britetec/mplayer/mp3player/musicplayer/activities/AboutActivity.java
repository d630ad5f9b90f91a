/*
 * Builds the themed About screen: a toolbar inside a collapsing header, both tinted with the
 * primary color read from AppSettings, plus the app version label and an AboutFragment placed in
 * the info container. Theme colors are read once in onCreate and applied to the scrims, the header
 * background and the status bar. Activity results are forwarded to any fragment tagged "donation"
 * in either fragment manager.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.fragments.AboutFragment;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;

public class AboutActivity extends ThemedActivity {

    private CollapsingToolbarLayout collapsingToolbar;
    private View headerBg;
    private AppSettings themeHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same primary color is reused below for both scrims, the header and the status bar,
        // so the expanded and collapsed header match in color.
        themeHelper = AppSettings.getInstance(this);
        setContentView(R.layout.layout_about_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden so the collapsing toolbar's title is the only one
        // shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // A transparent expanded title means the title is seen only once the header has collapsed,
        // drawn in white.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setTitle(getResources().getString(R.string.about));
        collapsingToolbar.setContentScrimColor(themeHelper.getPrimaryColor());
        collapsingToolbar.setStatusBarScrimColor(themeHelper.getPrimaryColor());
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        headerBg = findViewById(R.id.header_bg);

        headerBg.setBackgroundColor(themeHelper.getPrimaryColor());
        ArtworkUtils.setStatusBarColor(this, themeHelper.getPrimaryColor());
        ArtworkUtils.styleToolbar(this, toolbar);
        TextView version = findViewById(R.id.version);
        version.setText("Version : v2.7.0");

        // replace, not add, means that when the activity is re-created the restored fragment is
        // swapped out, leaving one AboutFragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.about_info_container, AboutFragment.newInstance()).commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation acts like Back, and the code then still falls through to the
            // superclass's return value.
            case android.R.id.home: {
                onBackPressed();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Purchases started by the billing dialog come back to the host activity; the dialog hands
     * them to the billing library.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the framework and the support fragment managers are searched under the same tag,
        // and each fragment found gets the same result.
        android.app.Fragment premium = getFragmentManager().findFragmentByTag("donation");
        if (premium != null) premium.onActivityResult(requestCode, resultCode, data);
        android.support.v4.app.Fragment donation = getSupportFragmentManager().findFragmentByTag("donation");
        if (donation != null) donation.onActivityResult(requestCode, resultCode, data);
    }
}
