package com.britetec.mplayer.mp3player.musicplayer.helpers;

import android.content.Context;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavouriteLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.LastAddedLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistQuery;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistSongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import rx.Observable;

/**
 * Writes a playlist as an M3U file. Runs on the calling thread, so call it off the main thread.
 */
public class PlaylistFileWriter {

    /**
     * Writes "&lt;name&gt;.m3u" into dir (made if missing): the #EXTM3U header, then for each
     * song an #EXTINF line (seconds, "artist - title") and the song's file path. Characters a
     * file name cannot hold become '_'. An existing file of that name is overwritten.
     *
     * @return the written file
     */
    public static File write(Context context, File dir, Playlist playlist) throws IOException {
        dir.mkdirs();
        List<SongDetails> songs = loadSongs(context, playlist.id).toBlocking().first();

        File file = new File(dir, playlist.name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".m3u");
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        try {
            writer.write("#EXTM3U");
            for (SongDetails song : songs) {
                writer.newLine();
                writer.write("#EXTINF:" + song.duration / 1000 + "," + song.artist + " - " + song.title);
                writer.newLine();
                writer.write(String.valueOf(MusicUtils.getTrackPath(context, song.id)));
            }
            writer.newLine();
        } finally {
            writer.close();
        }
        return file;
    }

    /**
     * The automatic lists go by their MusicUtils.DefaultPlaylistId ids; any other id is a user
     * playlist.
     */
    private static Observable<List<SongDetails>> loadSongs(Context context, long playlistId) {
        if (playlistId == MusicUtils.DefaultPlaylistId.LastAdded.id)
            return LastAddedLoader.getLastAddedSongs(context);
        if (playlistId == MusicUtils.DefaultPlaylistId.RecentlyPlayed.id)
            return SongLoader.getSongs(PlaylistQuery.makeQuery(context, PlaylistQuery.PlaylistType.RecentSongs));
        if (playlistId == MusicUtils.DefaultPlaylistId.TopTracks.id)
            return SongLoader.getSongs(PlaylistQuery.makeQuery(context, PlaylistQuery.PlaylistType.TopTracks));
        if (playlistId == MusicUtils.DefaultPlaylistId.Favourite.id)
            return FavouriteLoader.getFavourites(context);
        return PlaylistSongLoader.getSongsInPlaylist(context, playlistId);
    }
}
