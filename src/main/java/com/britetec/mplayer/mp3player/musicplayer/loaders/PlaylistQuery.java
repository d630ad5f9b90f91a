package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.HistoryTable;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.PlaylistTable;

import java.util.List;

/**
 * The query behind an automatic list. It is made on the calling thread and only read (by
 * SongLoader.getSongs) on the thread that subscribes.
 */
public class PlaylistQuery {

    /**
     * How many songs the automatic lists hold at most.
     */
    static final int SONG_LIMIT = 100;

    public enum PlaylistType {
        /**
         * Most played first (play-count table).
         */
        TopTracks,
        /**
         * Most recently played first (history table).
         */
        RecentSongs
    }

    final Context context;
    final PlaylistType type;

    private PlaylistQuery(Context context, PlaylistType type) {
        this.context = context;
        this.type = type;
    }

    public static PlaylistQuery makeQuery(Context context, PlaylistType type) {
        return new PlaylistQuery(context, type);
    }

    /**
     * The list's song ids in list order, read from the app database.
     */
    List<Long> getSongIds() {
        if (type == PlaylistType.TopTracks) {
            return PlaylistTable.getInstance(context).getTopTrackIds(SONG_LIMIT);
        }
        return HistoryTable.getInstance(context).getRecentSongIds(SONG_LIMIT);
    }
}
