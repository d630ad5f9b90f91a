/*
 * Handles the folder popup's three actions by loading the folder's songs on the io scheduler and
 * handing the result, on the main thread, to one subscriber per action: queueing, adding to a
 * playlist or deletion. The folder comes from FolderMenuListener's stored position, read when the
 * popup opened, so it must still index the same folder when an item is picked.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;

import rx.schedulers.Schedulers;

class FolderMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final FolderMenuListener holder;

    FolderMenuItemListener(FolderMenuListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.popup_add_to_queue:
                // Each action reloads the folder's songs by path, using the folder at the position
                // read when the popup opened.
                SongLoader.loadFolderSongs(holder.adapter.activity, holder.adapter.folders.get(holder.position).path)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new FolderQueueSubscriber(this));
                break;
            case R.id.popup_add_to_playlist:
                // The playlist action passes the loaded songs to TrackListCallback, built with
                // this listener like the other two subscribers.
                SongLoader.loadFolderSongs(holder.adapter.activity, holder.adapter.folders.get(holder.position).path)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new TrackListCallback(this));
                break;
            // The delete menu item hands the loaded songs to FolderDeleteSubscriber.
            case R.id.popup_delete_from_device:
                SongLoader.loadFolderSongs(holder.adapter.activity, holder.adapter.folders.get(holder.position).path)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new FolderDeleteSubscriber(this));
                break;
        }
        // Every click is reported as handled, including ids that match no case and do nothing.
        return true;
    }
}
