/*
 * Exports one playlist to a file on AsyncTask's background thread and reports the outcome in a
 * toast. onPreExecute shows the supplied toast, doInBackground calls saveToFile with the passed
 * context, and onPostExecute replaces the toast text with the returned message and shows the toast
 * again.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.utils.PlaylistManager;

import java.io.IOException;

class SavePlaylistTask extends AsyncTask {
    final PlaylistMenuListener menuListener;
    final Toast toast;
    final Playlist playlist;

    SavePlaylistTask(PlaylistMenuListener menuListener, Toast toast, Playlist playlist) {
        super();
        this.menuListener = menuListener;
        this.toast = toast;
        this.playlist = playlist;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveToFile((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        toast.show();
    }

    /**
     * Only the first context is used; an IOException from the export becomes the failure message
     * carrying the exception text, so it does not fail the task.
     */
    protected String saveToFile(Context... context) {
        String result;
        try {
            String filePath = PlaylistManager.exportPlaylist(context[0], playlist).getPath();
            result = String.format(context[0].getString(R.string.saved_playlist_to), filePath);
        } catch (IOException e) {
            e.printStackTrace();
            result = String.format(context[0].getString(R.string.failed_to_save_playlist), e);
        }
        return result;
    }

    protected void showResult(String result) {

        super.onPostExecute(result);
        if (toast != null) {
            toast.setText(result);
            toast.show();
        }
    }
}
