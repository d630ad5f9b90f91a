package com.britetec.mplayer.mp3player.musicplayer.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.blacklist.BlacklistStore;
import com.britetec.mplayer.mp3player.musicplayer.model.BlacklistEntry;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads songs from MediaStore.Audio.Media and its member tables. Every list leaves out the
 * blacklisted songs and, when the duration cutoff setting is above 0, the shorter tracks; only
 * getBlacklistedSongs keeps them.
 */
public class SongLoader {

    /**
     * Music rows with a title. Member URIs (genres, playlists) accept the same columns.
     */
    public static final String BASE_SELECTION = MediaStore.Audio.Media.IS_MUSIC + "=1 AND "
            + MediaStore.Audio.Media.TITLE + " != ''";

    /**
     * SQLite caps the number of bound parameters, so id lists are queried in chunks.
     */
    private static final int MAX_IDS_PER_QUERY = 500;

    /**
     * Column order of the projections below; the id column comes first and differs for member
     * URIs (AUDIO_ID).
     */
    private static String[] projection(String idColumn) {
        return new String[]{
                idColumn,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA
        };
    }

    private static SongDetails readSong(Cursor cursor) {
        return new SongDetails(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5),
                cursor.getInt(6), cursor.getInt(7));
    }

    /**
     * Runs one songs query and keeps the cursor order. With filter set, blacklisted songs and
     * songs shorter than the duration cutoff are left out. A null cursor gives an empty list.
     */
    public static List<SongDetails> querySongs(Context context, Uri uri, String idColumn, String selection,
                                               String[] selectionArgs, String sortOrder, boolean filter) {
        return querySongs(context, uri, idColumn, selection, selectionArgs, sortOrder, filter, null);
    }

    /**
     * As above; a non-null folder keeps only the files directly inside it.
     */
    private static List<SongDetails> querySongs(Context context, Uri uri, String idColumn, String selection,
                                                String[] selectionArgs, String sortOrder, boolean filter,
                                                String folder) {
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                args.add(arg);
            }
        }
        if (filter) {
            int cutoff = AppSettings.getInstance(context).getTrackDurationCutoff();
            if (cutoff > 0) {
                selection = "(" + selection + ") AND " + MediaStore.Audio.Media.DURATION + " >= ?";
                args.add(String.valueOf(cutoff));
            }
        }
        Set<Long> blacklisted = filter ? getBlacklistedIds(context) : new LinkedHashSet<Long>();

        List<SongDetails> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, projection(idColumn), selection,
                args.toArray(new String[args.size()]), sortOrder);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    SongDetails song = readSong(cursor);
                    if (!blacklisted.contains(song.id) && (folder == null
                            || (cursor.getString(8) != null && folder.equals(new File(cursor.getString(8)).getParent())))) {
                        songs.add(song);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return songs;
    }

    /**
     * Song ids of the blacklist table in insertion order, each once. A locked database
     * (getBlacklistEntries gives null) counts as an empty blacklist.
     */
    static Set<Long> getBlacklistedIds(Context context) {
        Set<Long> ids = new LinkedHashSet<>();
        List<BlacklistEntry> entries = BlacklistStore.getInstance(context).getBlacklistEntries();
        if (entries != null) {
            for (BlacklistEntry entry : entries) {
                ids.add(entry.songId);
            }
        }
        return ids;
    }

    /**
     * The songs for the given ids, in the ids' order (a repeated id gives the song again). Ids
     * with no song, blacklisted ids and songs shorter than the duration cutoff are left out.
     */
    public static List<SongDetails> getSongsForIds(Context context, List<Long> ids) {
        return loadSongsForIds(context, ids, true);
    }

    private static List<SongDetails> loadSongsForIds(Context context, List<Long> ids, boolean filter) {
        Map<Long, SongDetails> byId = new HashMap<>();
        List<Long> unique = new ArrayList<>(new LinkedHashSet<>(ids));
        for (int start = 0; start < unique.size(); start += MAX_IDS_PER_QUERY) {
            List<Long> chunk = unique.subList(start, Math.min(start + MAX_IDS_PER_QUERY, unique.size()));
            StringBuilder selection = new StringBuilder(MediaStore.Audio.Media._ID + " IN (");
            String[] args = new String[chunk.size()];
            for (int i = 0; i < chunk.size(); i++) {
                selection.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(chunk.get(i));
            }
            selection.append(")");
            for (SongDetails song : querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media._ID, selection.toString(), args, null, filter)) {
                byId.put(song.id, song);
            }
        }
        List<SongDetails> songs = new ArrayList<>();
        for (Long id : ids) {
            SongDetails song = byId.get(id);
            if (song != null) {
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * The blacklisted songs, in the order they were blacklisted, for the blacklist screen. Short
     * tracks are kept so that every entry can be removed again.
     */
    public static List<SongDetails> getBlacklistedSongs(Context context) {
        return loadSongsForIds(context, new ArrayList<>(getBlacklistedIds(context)), false);
    }

    /**
     * The songs directly inside the folder at path (not those in its sub-folders), in the song
     * sort order.
     */
    public static Observable<List<SongDetails>> loadFolderSongs(final Context context, final String path) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                String folder = path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
                // LIKE also matches sub-folders (and treats '_' as a wildcard); querySongs then
                // keeps the rows whose parent folder is the path itself.
                return querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID,
                        BASE_SELECTION + " AND " + MediaStore.Audio.Media.DATA + " LIKE ?",
                        new String[]{folder + File.separator + "%"},
                        AppSettings.getInstance(context).getSongSortOrder(), true, folder);
            }
        });
    }

    /**
     * The songs of one genre, in the song sort order.
     */
    public static Observable<List<SongDetails>> getSongsForGenre(final Context context, final long genreId) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return GenreSongLoader.getSongsForGenre(context, genreId);
            }
        });
    }

    /**
     * One song per genre, at the genre's index, whose album art stands for the genre in the grid.
     * A null entry (ad slot) or a genre without songs gets the placeholder SongDetails, so the
     * indexes stay aligned.
     */
    public static Observable<List<SongDetails>> getSongsForGenres(final Context context, final List<NamedEntity> genres) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                List<SongDetails> songs = new ArrayList<>();
                for (NamedEntity genre : genres) {
                    List<SongDetails> genreSongs = genre != null
                            ? GenreSongLoader.getSongsForGenre(context, genre.id) : null;
                    songs.add(genreSongs != null && !genreSongs.isEmpty() ? genreSongs.get(0) : new SongDetails());
                }
                return songs;
            }
        });
    }

    /**
     * The songs of an automatic list (top tracks, recently played) in the list's order.
     */
    public static Observable<List<SongDetails>> getSongs(final PlaylistQuery query) {
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return getSongsForIds(query.context, query.getSongIds());
            }
        });
    }
}
