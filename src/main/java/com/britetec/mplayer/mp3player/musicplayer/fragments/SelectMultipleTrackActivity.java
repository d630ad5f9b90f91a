/*
 * A selection screen that loads the song library off the main thread, lets the user check songs,
 * and then either adds them to a playlist or blacklists them. The mode comes from the
 * "playlist_id" extra: startForPlaylist sets it, while startForBlacklist leaves it out, so the id
 * falls back to -1. TrackLoadCallback receives the loaded songs and DoneClickListener triggers
 * saveSelection. saveSelection writes the change, sets RESULT_OK with the matching refresh extra,
 * and closes the screen.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.ThemedActivity;
import com.britetec.mplayer.mp3player.musicplayer.adapter.SelectableSongAdapter;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.holder.LayoutSelectMultipleBinding;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks songs from the library, either to add to a playlist or to blacklist them. The result goes
 * back to the caller under request code 219.
 */
public class SelectMultipleTrackActivity extends ThemedActivity {
    public static final int REQUEST_CODE = 219;

    /**
     * Holds the views inflated in onCreate (toolbar, list, done view).
     */
    LayoutSelectMultipleBinding binding;
    /**
     * saveSelection reads the checked ids from this adapter, so it has to be set before the done
     * action runs.
     */
    SelectableSongAdapter adapter;
    /**
     * The playlist the songs go to; absent (-1) in blacklist mode.
     */
    private long playlistId;

    /**
     * The result reaches the caller fragment's onActivityResult with "playlist_refresh_required"
     * and "playlist_id".
     */
    public static void startForPlaylist(Activity activity, long playlistId, Fragment caller, String action) {
        caller.startActivityForResult(new Intent(activity, SelectMultipleTrackActivity.class)
                .putExtra("playlist_id", playlistId).putExtra("ACTION", action), REQUEST_CODE);
    }

    /**
     * The result carries "blacklist_refresh_required".
     */
    public static void startForBlacklist(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectMultipleTrackActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which is blacklist mode. Any id of 0 or more counts as a
        // playlist, 0 included.
        playlistId = getIntent().getLongExtra("playlist_id", -1);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_select_multiple);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses the same test as saveSelection, so the title always matches what the done action
        // will do.
        getSupportActionBar().setTitle(playlistId >= 0 ? R.string.add_to_playlist : R.string.add_to_blacklist);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.doneView.setOnClickListener(new DoneClickListener(this));

        // The library's songs; blacklisted ones are already left out.
        Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return ((AppState) getApplication()).getAppComponent().getPresenter().getSongs(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrackLoadCallback(this));
    }

    /**
     * The done action: adds the checked songs to the playlist (or the blacklist) and returns.
     */
    void saveSelection() {
        // An empty selection still goes through either branch and returns RESULT_OK.
        long[] ids = adapter.getSelectedIds();
        Intent result = new Intent();
        if (playlistId >= 0) {
            PlaybackController.addToPlaylist(this, ids, playlistId);
            // A local broadcast, so only receivers inside this app that listen for this action
            // reload their playlist views.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("playlist_refresh_intent"));
            result.putExtra("playlist_refresh_required", true).putExtra("playlist_id", playlistId);
        } else {
            // BlacklistStore.addSongs takes a List<Long>, so the primitive ids are boxed one by
            // one.
            List<Long> songs = new ArrayList<>();
            for (long id : ids) {
                songs.add(id);
            }
            BlacklistStore.getInstance(this).addSongs(songs);
            result.putExtra("blacklist_refresh_required", true);
        }
        // The result must be set before finish so that the caller's onActivityResult sees it.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving through the up button sets no result, so the caller gets the default
            // RESULT_CANCELED and no refresh extras.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
