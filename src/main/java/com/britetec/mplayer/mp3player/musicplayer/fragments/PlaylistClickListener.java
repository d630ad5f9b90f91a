/*
 * One click handler shared by the fragment's header controls, which it tells apart by comparing
 * the view with the fragment's fields. It starts track selection for adding songs, shuffles the
 * loaded songs, opens the overflow popup whose items go to PlaylistMenuItemListener, or reloads
 * the playlist from the rescan layout.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class PlaylistClickListener implements View.OnClickListener {
    final PlaylistDetailFragment fragment;

    PlaylistClickListener(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.addSongsButton == view) {
            // Reachable only for the navigate_playlist action, because setupRecyclerView hides
            // this button for every other ACTION.
            SelectMultipleTrackActivity.startForPlaylist(fragment.getActivity(), fragment.playlistId, fragment, fragment.getArguments().getString("ACTION"));
        } else if (fragment.shuffleButton == view) {

            // Plays every id built from the fragment's current songs, starting at position 0.
            PlaybackController.playAll(fragment.getContext(), MusicUtils.getSongIds(fragment.songs), 0, -1, MusicUtils.ListSource.NA, true);

        } else if (fragment.popupMenuButton == view) {

            PopupMenu popupMenu = new PopupMenu(fragment.getContext(), view);
            popupMenu.setOnMenuItemClickListener(new PlaylistMenuItemListener(this));
            popupMenu.inflate(R.menu.popup_playlist);
            popupMenu.show();
            // The popup is shown first and then pruned. Delete and rename are always removed here,
            // and save-as-playlist is also removed for negative playlist ids. Any failure, such as
            // a missing item giving null, is logged and leaves the menu as it stands.
            try {
                Menu menu1 = popupMenu.getMenu();
                MenuItem item = menu1.findItem(R.id.popup_playlist_delete);
                menu1.removeItem(item.getItemId());
                item = menu1.findItem(R.id.popup_playlist_rename);
                menu1.removeItem(item.getItemId());
                if (fragment.playlistId < 0) {
                    item = menu1.findItem(R.id.save_as_playlist);
                    menu1.removeItem(item.getItemId());
                }
            } catch (Throwable ignored) {
                AppLog.logException(ignored);
            }
        } else if (fragment.rescanLayout == view) {
            // Rereads the id from the arguments, replacing any id set by onActivityResult, and
            // always loads as a regular playlist whatever the ACTION argument says.
            if (fragment.getArguments() != null) {
                fragment.playlistId = fragment.getArguments().getLong("playlist_id");
            }
            fragment.navigateToAction("navigate_playlist");
        }
    }
}
