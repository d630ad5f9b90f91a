/*
 * Click handler for the queue panel's overflow button: it opens a PopupMenu from
 * popup_playing_queue anchored to the clicked view and sends item clicks to
 * QueueMenuItemClickListener, which reaches the fragment back through this object's field.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.view.View;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.R;

class PopupMenuClickListener implements View.OnClickListener {
    final PlayingQueueFragment fragment;

    PopupMenuClickListener(PlayingQueueFragment queueFragment) {
        fragment = queueFragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view == fragment.popupMenuButton) {
            PopupMenu popupMenu = new PopupMenu(fragment.getContext(), view);
            popupMenu.setOnMenuItemClickListener(new QueueMenuItemClickListener(this));
            popupMenu.inflate(R.menu.popup_playing_queue);
            popupMenu.show();
        }
    }
}
