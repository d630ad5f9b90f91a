/*
 * List callback for the add-to-playlist dialog. The dialog's first item is create-new, and the
 * remaining items follow the captured playlist list in order.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.dialog.CreatePlaylistDialog;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;

final class PlaylistItemClickListener implements MaterialDialog.ListCallback {
    final long[] songs;
    final Activity activity;
    final List<Playlist> playlists;

    PlaylistItemClickListener(long[] songs, Activity activity, List<Playlist> playlists) {
        this.songs = songs;
        this.activity = activity;
        this.playlists = playlists;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Index 0 opens the create-playlist fragment for the same songs; the activity must be an
        // AppCompatActivity or the cast throws.
        if (which == 0) {
            CreatePlaylistDialog.newInstance(songs).show(((AppCompatActivity) activity).getSupportFragmentManager(), "CREATE_PLAYLIST");
        } else {
            // Other indexes shift back by one, so which 3 picks playlists.get(2), the third
            // playlist.
            Playlist playlist = playlists.get(which - 1);
            PlaybackController.addToPlaylist(activity, songs, playlist.id);
            dialog.dismiss();
        }
    }
}
