package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.tageditor.TagReader;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.LyricsDialogFragment;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

/**
 * Reads the lyrics in the tags of a song's file off the main thread, titled with the song playing
 * when the task was made. The result is null when the song has no file or no lyrics.
 */
public abstract class LoadSongAsyncTask extends AsyncTask<Void, Void, LyricsDialogFragment.LyricInfo> {

    private final long songId;
    private final String title;

    public LoadSongAsyncTask(long songId) {
        this.songId = songId;
        this.title = PlaybackController.getTrackName();
    }

    @Override
    protected LyricsDialogFragment.LyricInfo doInBackground(Void... params) {
        String path = MusicUtils.getTrackPath(AppState.getInstance(), songId);
        if (path == null) {
            return null;
        }
        String lyrics = TagReader.getLyrics(path);
        return TextUtils.isEmpty(lyrics) ? null : new LyricsDialogFragment.LyricInfo(title, lyrics);
    }
}
