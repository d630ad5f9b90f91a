/*
 * Answers DataSource queries with ContentResolver reads of the MediaStore audio tables. Song
 * queries go through querySongs, which always starts from SongLoader.BASE_SELECTION and may add an
 * escaped title filter. Artist and album queries go through query, which adds a LIKE filter only
 * for a non-empty filter. search runs getSongs, getAlbums and getArtists with the same text and
 * joins their results under string headers. getGenres makes one extra song query per genre to drop
 * genres with no songs.
 */
package com.britetec.mplayer.mp3player.musicplayer.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.loaders.GenreSongLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The DataSource over the device's media store, built once by DataSourceModule with the application
 * (AppState). Song lists go through SongLoader.getSongsForIds, so they leave out blacklisted songs
 * and tracks shorter than the duration cutoff, like every other song list.
 */
public class AppStateDataSource implements DataSource {

    /**
     * Used for every resolver query, loader call, setting lookup and string resource.
     */
    private final Context context;

    public AppStateDataSource(Context appState) {
        this.context = appState;
    }

    @Override
    public List<Playlist> getPlaylists() {
        return PlaylistLoader.getPlaylists(context, false);
    }

    @Override
    public List<SongDetails> getAlbumSongs(long albumId) {
        // The album id is bound as a query argument rather than written into the SQL text.
        return querySongs(MediaStore.Audio.Media.ALBUM_ID + "=?", new String[]{String.valueOf(albumId)},
                AppSettings.getInstance(context).getSortOrder());
    }

    /**
     * The play queue held by the playback service, in queue order.
     */
    @Override
    public List<SongDetails> getQueueSongs() {
        List<Long> ids = new ArrayList<>();
        // Copies the queue's long ids into a List<Long> for SongLoader, in the order the queue
        // returns them.
        for (long id : PlaybackController.getQueue()) {
            ids.add(id);
        }
        return SongLoader.getSongsForIds(context, ids);
    }

    @Override
    public List<NamedEntity> getGenres() {
        List<NamedEntity> genres = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME}, null, null,
                MediaStore.Audio.Genres.DEFAULT_SORT_ORDER);
        // query may return null, and the method then returns an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    NamedEntity genre = new NamedEntity();
                    genre.id = cursor.getLong(0);
                    genre.name = cursor.getString(1);
                    // This costs one song query per genre row; a genre whose song list is empty is
                    // left out.
                    if (!GenreSongLoader.getSongsForGenre(context, genre.id).isEmpty()) {
                        genres.add(genre);
                    }
                }
            } finally {
                // finally closes the cursor even when reading a row or the genre lookup throws.
                cursor.close();
            }
        }
        return genres;
    }

    @Override
    public List<Playlist> getArtists(String filter) {
        List<Playlist> artists = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Artists._ID,
                MediaStore.Audio.Artists.ARTIST,
                MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                MediaStore.Audio.Artists.NUMBER_OF_TRACKS
        };
        Cursor cursor = query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Artists.ARTIST, filter, MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection: 0 id, 1 artist name, 2 album count, 3
                    // track count.
                    artists.add(new Playlist(cursor.getLong(0), cursor.getString(1), cursor.getInt(2),
                            cursor.getInt(3)));
                }
            } finally {
                cursor.close();
            }
        }
        return artists;
    }

    @Override
    public List<Album> getAlbums(String filter) {
        List<Album> albums = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                MediaStore.Audio.Albums.FIRST_YEAR
        };
        Cursor cursor = query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Albums.ALBUM, filter, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Indexes follow the projection: 3 is the artist id, 4 the song count, 5 the
                    // first year read as int.
                    albums.add(new Album(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                            cursor.getLong(3), cursor.getInt(4), cursor.getInt(5)));
                }
            } finally {
                cursor.close();
            }
        }
        return albums;
    }

    @Override
    public List<Object> search(String query) {
        List<Object> results = new ArrayList<>();
        // The headers are plain Strings placed among the model objects, so a consumer tells header
        // rows from result rows by type.
        results.add(context.getString(R.string.tracks));
        results.addAll(getSongs(query));
        results.add(context.getString(R.string.albums));
        results.addAll(getAlbums(query));
        results.add(context.getString(R.string.artists));
        results.addAll(getArtists(query));
        return results;
    }

    @Override
    public List<SongDetails> getSongs(String filter) {
        String selection = null;
        String[] args = null;
        // A null or empty filter adds no title condition, so every song that passes BASE_SELECTION
        // is returned.
        if (filter != null && !filter.isEmpty()) {
            selection = likeSelection(MediaStore.Audio.Media.TITLE);
            args = new String[]{likeArgument(filter)};
        }
        return querySongs(selection, args, AppSettings.getInstance(context).getSongSortOrder());
    }

    /**
     * The music rows matching selection in sortOrder, without blacklisted or too short songs.
     */
    private List<SongDetails> querySongs(String selection, String[] args, String sortOrder) {
        // Example: getSongs("ab") selects BASE_SELECTION + " AND title LIKE ? ESCAPE '\'" with the
        // argument "%ab%".
        return SongLoader.querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID,
                selection == null ? SongLoader.BASE_SELECTION : SongLoader.BASE_SELECTION + " AND " + selection, args, sortOrder, true);
    }

    /**
     * Queries uri, keeping only the rows whose column contains filter when it is not empty.
     */
    private Cursor query(Uri uri, String[] projection, String column, String filter, String sortOrder) {
        // With no filter, selection and arguments are both null, so the query returns every row.
        if (filter == null || filter.isEmpty()) {
            return context.getContentResolver().query(uri, projection, null, null, sortOrder);
        }
        return context.getContentResolver().query(uri, projection, likeSelection(column),
                new String[]{likeArgument(filter)}, sortOrder);
    }

    private static String likeSelection(String column) {
        // ESCAPE names the backslash (one character, written "\\" in Java) as the escape that
        // likeArgument inserts.
        return column + " LIKE ? ESCAPE '\\'";
    }

    /**
     * The LIKE pattern for "contains text": the wildcards % and _ in text match only themselves.
     */
    private static String likeArgument(String text) {
        // The backslash is escaped first so the escapes added for % and _ are not doubled; for
        // example "5%_a" becomes "%5\%\_a%".
        return "%" + text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
    }
}
