/*
 * One click handler is shared by GenreDetailFragment's shuffle and popup-menu buttons, and the
 * clicked view is matched by identity against the fragment's fields.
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

class ButtonClickListener implements View.OnClickListener {
    final GenreDetailFragment fragment;

    ButtonClickListener(GenreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.shuffleButton) {
            // The ids come from genreSongs, which stays an empty list until the first song load
            // has finished.
            PlaybackController.playAll(fragment.getActivity(),
                    MusicUtils.getSongIds(fragment.genreSongs), 0, -1,
                    MusicUtils.ListSource.Genre, true);
        } else if (v == fragment.popupMenuButton) {
            final PopupMenu menu = new PopupMenu(fragment.getContext(), v);
            menu.setOnMenuItemClickListener(new PopupMenuItemListener(this));
            menu.inflate(R.menu.popup_album);

            menu.show();

            // The shared popup_album menu has its delete-from-device entry removed after
            // inflating; if findItem returns null, the exception from getItemId is caught and
            // logged, and the menu stays as it is.
            try {
                Menu refMenu = menu.getMenu();
                MenuItem item = refMenu.findItem(R.id.popup_delete_from_device);
                refMenu.removeItem(item.getItemId());
            } catch (Throwable e) {
                AppLog.logException(e);
            }
        }
    }
}
