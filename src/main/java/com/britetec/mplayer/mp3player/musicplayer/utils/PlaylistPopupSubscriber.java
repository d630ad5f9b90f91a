/*
 * Receives a playlist's song list and performs one popup-menu action on it. It first turns the
 * songs into an id array, then plays them, queues them next, appends them to the queue or opens
 * the add-to-playlist dialog, depending on the menu id it was built with.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.util.List;

final class PlaylistPopupSubscriber extends SimpleSubscriber<List<SongDetails>> {

    /**
     * When true, ids come from MusicUtils.getSongIds; otherwise from MusicUtils.getIds.
     */
    final boolean useSongIds;
    final int action;
    final Activity activity;

    PlaylistPopupSubscriber(boolean useSongIds, int action, Activity activity) {
        this.useSongIds = useSongIds;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onNext(List<SongDetails> songs) {
        long[] ids;
        if (useSongIds) {
            ids = MusicUtils.getSongIds(songs);
        } else {
            ids = MusicUtils.getIds(songs);
        }

        // A menu id not listed below falls to default, so the loaded songs go unused.
        switch (action) {
            case R.id.popup_playlist_play:
                PlaybackController.playAll(activity, ids, 0, -1L,
                        MusicUtils.ListSource.NA, false);
                break;

            case R.id.popup_playlist_play_next:
                PlaybackController.playNext(activity, ids,-1L,
                        MusicUtils.ListSource.NA);
                break;

            case R.id.popup_playlist_add_to_queue:
                PlaybackController.addToQueue(activity, ids, -1L,
                        MusicUtils.ListSource.NA);
                break;

            case R.id.popup_playlist_add_to_playlist:
                Dialogs.showAddToPlaylist(activity, ids);
                break;
            default:
                break;
        }
    }
}
