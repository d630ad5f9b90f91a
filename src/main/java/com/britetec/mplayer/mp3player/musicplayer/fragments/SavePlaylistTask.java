/*
 * Exports the fragment's playlist off the main thread and reports the outcome through the toast
 * the menu listener supplies. onPreExecute shows the toast, and the background step builds a
 * Playlist from the fragment's id and displayed name and exports it. onPostExecute then replaces
 * the toast text with the formatted success or failure message.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.utils.PlaylistManager;

import java.io.IOException;

class SavePlaylistTask extends AsyncTask<Context, String,
        String> {
    final PlaylistMenuItemListener menuListener;
    final Toast toast;

    SavePlaylistTask(PlaylistMenuItemListener menuListener, Toast toast) {
        this.menuListener = menuListener;
        this.toast = toast;
    }

    @Override
    protected String doInBackground(Context... contexts) {
        return saveToFile(contexts);
    }

    @Override
    protected void onPostExecute(String s) {
        this.showResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        toast.show();
    }

    protected String saveToFile(Context... contexts) {
        try {
            // The value exportPlaylist returns fills the saved_playlist_to format. The name is
            // read from the fragment's TextView while on the background thread.
            return String.format(contexts[0].getString(R.string.saved_playlist_to), PlaylistManager.exportPlaylist(contexts[0], new Playlist(menuListener.clickListener.fragment.playlistId, menuListener.clickListener.fragment.nameText.getText().toString(), 0)));
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // The exception's own toString fills the failure format, so the user sees its text.
            return String.format(contexts[0].getString(R.string.failed_to_save_playlist), ioException);
        }
    }

    protected void showResult(String message) {
        super.onPostExecute(message);
        // Showing the toast again replaces the "saving" text with the result.
        if (toast != null) {
            this.toast.setText(message);
            this.toast.show();
        }

    }
}
