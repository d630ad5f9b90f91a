/*
 * Shows the blacklisted songs from SongLoader in a list, switching between an empty-state view and
 * the list depending on whether any songs exist. "Clear all" opens a confirmation dialog with a
 * BlacklistClearListener, and "add" opens SelectMultipleTrackActivity for a result. When that
 * activity returns OK with a refresh flag, the blacklist is reloaded into the existing adapter.
 * Each load goes through updateTracks, which sets which views are visible before the list reaches
 * the adapter.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.BlacklistAdapter;
import com.britetec.mplayer.mp3player.musicplayer.fragments.SelectMultipleTrackActivity;
import com.britetec.mplayer.mp3player.musicplayer.holder.ActivityBlacklistBinding;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.widget.DividerItemDecoration;
import com.build.gate.Regex;

import java.util.List;

/**
 * One onClick handles both the clear and add views, telling them apart by view id.
 */
public class BlacklistActivity extends ThemedActivity implements View.OnClickListener {
    private ActivityBlacklistBinding binding;

    BlacklistAdapter adapter;
    private boolean initialized = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, BlacklistActivity.class);
        // The opening transition is skipped when animations are turned off in the app settings.
        if (!AppSettings.getInstance(context).isActivityAnimationEnabled()) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Regex.loadAndShow("blacklist_activity", this);
        super.onCreate(savedInstanceState);
        // The binding must exist before applyTheme and the visibility helpers run, since they all
        // reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blacklist);
        applyTheme();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // updateTracks runs before the adapter is built, so the right view is already visible; a
        // null or empty list shows the empty state and is still passed on unchanged.
        adapter = new BlacklistAdapter(this.updateTracks(SongLoader.getBlacklistedSongs(this)), this);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        TextView ttv_clear = findViewById(R.id.ttv_clear);
        // The label is two string resources joined by a single space.
        ttv_clear.setText(getString(R.string.clear) + " " + getString(R.string.all));
        ttv_clear.setOnClickListener(this);
        findViewById(R.id.ttv_add).setOnClickListener(this);
        ArtworkUtils.setUpFastScroller(this, binding.recyclerView);

        if (getApplicationContext() != null) {
            LinearLayout adContainer = (LinearLayout) findViewById (R.id.ll_banner);
            loadBanner ();
        }
        Analytics.trackScreen(this, "BlackList Activity");
    }


    private void applyTheme() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setBackgroundColor(AppSettings.getInstance(this).getPrimaryColor());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ArtworkUtils.setStatusBarColor(BlacklistActivity.this, AppSettings.getInstance(this).getPrimaryColor());
        ArtworkUtils.styleToolbar(BlacklistActivity.this, binding.toolbar);
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.ttv_clear) {

            // The dialog text is two resources joined by a space; what happens on confirm is left
            // to BlacklistClearListener, which is given this activity.
            Dialogs.showConfirmDialog(this, getString(R.string.are_you_sure_you_want_to) + " " + getString(R.string.delete), new BlacklistClearListener(this));
        } else if (view.getId() == R.id.ttv_add) {
            SelectMultipleTrackActivity.startForBlacklist(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results from the track picker are handled; a cancelled pick leaves the list as
        // it is.
        if (requestCode == SelectMultipleTrackActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // A missing extra counts as false, so nothing is reloaded unless the picker asks for
            // it.
            boolean refresh = data.getBooleanExtra("blacklist_refresh_required", false);
            if (refresh && adapter != null) {
                adapter.setSongs(this.updateTracks(SongLoader.getBlacklistedSongs(this)));
            }
        }
    }

    private List<SongDetails> updateTracks(List<SongDetails> songs) {
        // For example zero songs shows the empty state, while one or more shows the list and the
        // clear button.
        if (songs == null || songs.size() <= 0) {
            this.showEmptyState();
        } else {
            this.showTrackList();
        }
        return songs;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Up behaves like Back and is reported as handled; every other item goes to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    // Shows the empty state and hides the list and the clear button.
    final void showEmptyState() {
        binding.emptyStateView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.clearButton.setVisibility(View.GONE);
    }

    /**
     * Exact opposite of showEmptyState: the list and clear button are shown and the empty view
     * hidden.
     */
    private void showTrackList() {
        binding.emptyStateView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.clearButton.setVisibility(View.VISIBLE);
    }

    private void loadBanner() {
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        if (binding.recyclerView != null) {
            // Halts any fling still in progress before the activity is torn down.
            binding.recyclerView.stopScroll();
        }
        super.onDestroy();
    }

}
