/*
 * Maps one song menu item id to an action on a list of songs. The list ids go to
 * PlaybackController, Dialogs, the share chooser or BlacklistStore. Single-song actions go to
 * NavigationHelper or MusicUtils with the first song. The helper keeps no state; each call depends
 * only on its arguments.
 */
package com.britetec.mplayer.mp3player.musicplayer.helpers.menu;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;
import com.britetec.mplayer.mp3player.musicplayer.utils.FragmentSource;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

import java.util.ArrayList;

/**
 * Runs a popup_song action (the ids context_menu_songs reuses) on a list of songs: the selection
 * of the contextual bar, or the one song of a row's popup. Actions that name one song (go to
 * album or artist, ringtone, tags, details) use the first.
 */
public class SongMenuHelper {

    /**
     * label names the songs in the delete confirmation, e.g. "Delete selected genre ?".
     */
    public static void handleMenuItem(AppCompatActivity activity, ArrayList<SongDetails> songs, int menuItemId,
                                      MusicUtils.ListSource listSource, String label) {
        // With no songs there is neither a list nor a first song to act on, so every action is
        // skipped.
        if (songs == null || songs.isEmpty()) {
            return;
        }
        // Ids keep the list order, so playback and queue actions follow the order the songs were
        // passed in.
        long[] ids = MusicUtils.getSongIds(songs);
        SongDetails first = songs.get(0);
        switch (menuItemId) {
            case R.id.popup_song_play:
                // Starts at index 0, so playback begins with the first song passed in.
                PlaybackController.playAll(activity, ids, 0, -1, listSource, false);
                break;
            case R.id.popup_song_play_next:
                PlaybackController.playNext(activity, ids, -1, listSource);
                break;
            case R.id.popup_song_addto_queue:
                PlaybackController.addToQueue(activity, ids, -1, listSource);
                break;
            case R.id.popup_song_addto_playlist:
                Dialogs.showAddToPlaylist(activity, ids);
                break;
            case R.id.popup_song_share_track:
                shareTracks(activity, ids);
                break;
            case R.id.popup_song_delete_from_device:
                // The dialog both asks for confirmation and deletes; nothing is removed here.
                Dialogs.showDeleteSelectedDialog(activity, label, ids);
                break;
            case R.id.popup_song_goto_album:
                // Only the first song is used, even when several songs are selected.
                NavigationHelper.gotoAlbum(activity, first.albumId);
                break;
            case R.id.popup_song_goto_artist:
                NavigationHelper.gotoArtist(activity, first.artistId);
                break;
            case R.id.popup_song_set_as_ringtone:
                MusicUtils.setRingtone(activity, first);
                break;
            case R.id.popup_song_edit_tag_editor:
                NavigationHelper.openTagEditor(activity, first.id, first.albumId, -1,
                        FragmentSource.FragmentType.TRACK_FRAGMENT.index);
                break;
            case R.id.popup_song_view_detail:
                MusicUtils.showSongDetail(activity, first.id, activity);
                break;
            case R.id.popup_add_to_blacklist:
                // Songs are added one at a time, but only one toast is shown after the loop.
                for (SongDetails song : songs) {
                    BlacklistStore.getInstance(activity).addSong(song);
                }
                Toast.makeText(activity, activity.getString(R.string.blacklist) + " "
                        + activity.getString(R.string.done), Toast.LENGTH_SHORT).show();
                // An id that matches no case falls out of the switch with no effect.
                break;
        }
    }

    private static void shareTracks(AppCompatActivity activity, long[] ids) {
        // A single song takes the one-track share path and never reaches the multi-send intent
        // below.
        if (ids.length == 1) {
            MusicUtils.shareTrack(activity, ids[0]);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (long id : ids) {
            // Builds a content URI for each id under the external audio collection, e.g. id 42
            // becomes that collection's URI with "/42" appended.
            uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("audio/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Without this flag, the app that receives the share could not read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick the target app, with the share_track string as its title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_track)));
    }
}
