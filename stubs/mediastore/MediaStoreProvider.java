// Stand-in for the device's media store (android.provider.MediaStore, served on a phone by the
// system media provider under the authority "media"; Robolectric has none). It keeps the audio
// library the app reads and writes in an in-memory SQLite database of this process: songs,
// albums, artists, genres, playlists (with their members) and album art, under the standard
// MediaStore column names and content URIs of the "external" volume. Albums and artists are
// found or created from the names a song is inserted or updated with; title_key and the
// album/artist keys are derived from the names (lower case, leading article and punctuation
// dropped), as MediaStore.Audio.keyFor does. Album art rows (album_id, _data) are kept, and
// openFile on an album's art URI opens the file its row names, read-only; an album with no row or
// no such file, and any other URI, is "not found" (FileNotFoundException).
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final String AUTHORITY = "media";
    private static final String UNKNOWN = "<unknown>";

    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ALBUMS_ID = 4;
    private static final int ARTISTS = 5;
    private static final int ARTISTS_ID = 6;
    private static final int GENRES = 7;
    private static final int GENRES_ID = 8;
    private static final int GENRES_MEMBERS = 9;
    private static final int PLAYLISTS = 10;
    private static final int PLAYLISTS_ID = 11;
    private static final int PLAYLISTS_MEMBERS = 12;
    private static final int PLAYLISTS_MEMBERS_ID = 13;
    private static final int ALBUMART = 14;
    private static final int ALBUMART_ID = 15;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only paths on the "external" volume are registered. MediaStore also serves the
        // "internal" volume and its image, video and file tables, and their URIs throw
        // IllegalArgumentException here.
        MATCHER.addURI(AUTHORITY, "external/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "external/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/albums", ALBUMS);
        MATCHER.addURI(AUTHORITY, "external/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/artists", ARTISTS);
        MATCHER.addURI(AUTHORITY, "external/audio/artists/#", ARTISTS_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/genres", GENRES);
        MATCHER.addURI(AUTHORITY, "external/audio/genres/#", GENRES_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/genres/#/members", GENRES_MEMBERS);
        MATCHER.addURI(AUTHORITY, "external/audio/playlists", PLAYLISTS);
        MATCHER.addURI(AUTHORITY, "external/audio/playlists/#", PLAYLISTS_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/playlists/#/members", PLAYLISTS_MEMBERS);
        MATCHER.addURI(AUTHORITY, "external/audio/playlists/#/members/#", PLAYLISTS_MEMBERS_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/albumart", ALBUMART);
        MATCHER.addURI(AUTHORITY, "external/audio/albumart/#", ALBUMART_ID);
    }

    /** Song columns every song view exposes besides _id (album and artist come from their tables). */
    private static final String SONG_COLUMNS = "_data, title, title_key, album_id, artist_id, duration, "
            + "track, year, date_added, is_music, is_ringtone, _size";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createSchema(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static void createSchema(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT UNIQUE, album_key TEXT)");
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT UNIQUE, artist_key TEXT)");
        db.execSQL("CREATE TABLE audio_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, "
                + "title_key TEXT, album_id INTEGER, artist_id INTEGER, duration INTEGER, track INTEGER, "
                + "year INTEGER, date_added INTEGER, is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0, "
                + "_size INTEGER)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE audio_genres_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "audio_id INTEGER NOT NULL, genre_id INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT, "
                + "date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "audio_id INTEGER NOT NULL, playlist_id INTEGER NOT NULL, play_order INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE album_art (album_id INTEGER PRIMARY KEY, _data TEXT)");

        // Songs show only these columns plus album and artist. MediaStore's audio table also has
        // columns such as mime_type, _display_name, album_key, artist_key, composer and
        // is_podcast. A projection, selection or sort order that names one of them fails here with
        // an SQLite error instead of returning a value.
        db.execSQL("CREATE VIEW audio AS SELECT m._id AS _id, " + prefixed("m", SONG_COLUMNS)
                + ", al.album AS album, ar.artist AS artist FROM audio_meta m "
                + "LEFT JOIN albums al ON al._id = m.album_id LEFT JOIN artists ar ON ar._id = m.artist_id");
        // An album's artist is the artist of its first song; only albums that have songs are listed.
        db.execSQL("CREATE VIEW album_info AS SELECT al._id AS _id, al.album AS album, al.album_key AS album_key, "
                + "ar._id AS artist_id, ar.artist AS artist, s.numsongs AS numsongs, s.minyear AS minyear "
                + "FROM albums al JOIN (SELECT album_id, COUNT(*) AS numsongs, "
                + "MIN(year) AS minyear, MIN(_id) AS first_id FROM audio_meta "
                + "GROUP BY album_id) s ON s.album_id = al._id JOIN audio_meta f ON f._id = s.first_id "
                + "LEFT JOIN artists ar ON ar._id = f.artist_id");
        db.execSQL("CREATE VIEW artist_info AS SELECT ar._id AS _id, ar.artist AS artist, ar.artist_key AS artist_key, "
                + "COUNT(DISTINCT m.album_id) AS number_of_albums, COUNT(*) AS number_of_tracks "
                + "FROM artists ar JOIN audio_meta m ON m.artist_id = ar._id GROUP BY ar._id");
        // Genre members: _id is the song's id, as in MediaStore.
        db.execSQL("CREATE VIEW genre_members AS SELECT a.*, g.audio_id AS audio_id, g.genre_id AS genre_id "
                + "FROM audio_genres_map g JOIN audio a ON a._id = g.audio_id");
        // Playlist members: _id is the member row's id; the song's own id is audio_id.
        db.execSQL("CREATE VIEW playlist_members AS SELECT p._id AS _id, p.audio_id AS audio_id, "
                + "p.playlist_id AS playlist_id, p.play_order AS play_order, " + prefixed("a", SONG_COLUMNS)
                + ", a.album AS album, a.artist AS artist "
                + "FROM audio_playlists_map p JOIN audio a ON a._id = p.audio_id");

        db.execSQL("CREATE TRIGGER audio_cleanup AFTER DELETE ON audio_meta BEGIN "
                + "DELETE FROM audio_genres_map WHERE audio_id = old._id; "
                + "DELETE FROM audio_playlists_map WHERE audio_id = old._id; END");
        db.execSQL("CREATE TRIGGER genres_cleanup AFTER DELETE ON genres BEGIN "
                + "DELETE FROM audio_genres_map WHERE genre_id = old._id; END");
        db.execSQL("CREATE TRIGGER playlists_cleanup AFTER DELETE ON playlists BEGIN "
                + "DELETE FROM audio_playlists_map WHERE playlist_id = old._id; END");
    }

    private static String prefixed(String alias, String columns) {
        StringBuilder sb = new StringBuilder();
        for (String column : columns.split(", ")) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(alias).append('.').append(column).append(" AS ").append(column);
        }
        return sb.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String view;
        String where = null;
        String arg = null;
        switch (match(uri)) {
            case AUDIO:
                view = "audio";
                break;
            case AUDIO_ID:
                view = "audio";
                where = "_id=?";
                arg = uri.getLastPathSegment();
                break;
            case ALBUMS:
                // album_info has no maxyear (Albums.LAST_YEAR) or album_art (Albums.ALBUM_ART)
                // column, though MediaStore albums offer both, so a projection asking for either
                // fails here.
                view = "album_info";
                break;
            case ALBUMS_ID:
                view = "album_info";
                where = "_id=?";
                arg = uri.getLastPathSegment();
                break;
            case ARTISTS:
                view = "artist_info";
                break;
            case ARTISTS_ID:
                view = "artist_info";
                where = "_id=?";
                arg = uri.getLastPathSegment();
                break;
            case GENRES:
                view = "genres";
                break;
            case GENRES_ID:
                view = "genres";
                where = "_id=?";
                arg = uri.getLastPathSegment();
                break;
            case GENRES_MEMBERS:
                view = "genre_members";
                where = "genre_id=?";
                arg = uri.getPathSegments().get(3);
                break;
            case PLAYLISTS:
                view = "playlists";
                break;
            case PLAYLISTS_ID:
                view = "playlists";
                where = "_id=?";
                arg = uri.getLastPathSegment();
                break;
            case PLAYLISTS_MEMBERS:
                view = "playlist_members";
                where = "playlist_id=?";
                arg = uri.getPathSegments().get(3);
                break;
            case PLAYLISTS_MEMBERS_ID:
                view = "playlist_members";
                where = "_id=?";
                arg = uri.getLastPathSegment();
                break;
            case ALBUMART:
                view = "album_art";
                break;
            case ALBUMART_ID:
                view = "album_art";
                where = "album_id=?";
                arg = uri.getLastPathSegment();
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return helper.getReadableDatabase().query(view, projection, combine(where, selection),
                combineArgs(arg, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues(values);
        long now = System.currentTimeMillis() / 1000;
        switch (match(uri)) {
            case AUDIO:
                toSongRow(db, row);
                if (!row.containsKey(MediaStore.Audio.Media.ALBUM_ID)) {
                    row.put(MediaStore.Audio.Media.ALBUM_ID, albumId(db, UNKNOWN));
                }
                if (!row.containsKey(MediaStore.Audio.Media.ARTIST_ID)) {
                    row.put(MediaStore.Audio.Media.ARTIST_ID, artistId(db, UNKNOWN));
                }
                if (!row.containsKey(MediaStore.Audio.Media.DATE_ADDED)) {
                    row.put(MediaStore.Audio.Media.DATE_ADDED, now);
                }
                String path = row.getAsString(MediaStore.Audio.Media.DATA);
                if (!row.containsKey(MediaStore.Audio.Media.SIZE) && path != null && new File(path).isFile()) {
                    row.put(MediaStore.Audio.Media.SIZE, new File(path).length());
                }
                return ContentUris.withAppendedId(uri, db.insertOrThrow("audio_meta", null, row));
            case GENRES:
                return ContentUris.withAppendedId(uri, db.insertOrThrow("genres", null, row));
            case GENRES_MEMBERS:
                row.put(MediaStore.Audio.Genres.Members.GENRE_ID, Long.parseLong(uri.getPathSegments().get(3)));
                return ContentUris.withAppendedId(uri, db.insertOrThrow("audio_genres_map", null, row));
            case PLAYLISTS:
                if (!row.containsKey(MediaStore.Audio.Playlists.DATE_ADDED)) {
                    row.put(MediaStore.Audio.Playlists.DATE_ADDED, now);
                }
                if (!row.containsKey(MediaStore.Audio.Playlists.DATE_MODIFIED)) {
                    row.put(MediaStore.Audio.Playlists.DATE_MODIFIED, now);
                }
                return ContentUris.withAppendedId(uri, db.insertOrThrow("playlists", null, row));
            case PLAYLISTS_MEMBERS:
                String playlistId = uri.getPathSegments().get(3);
                row.put(MediaStore.Audio.Playlists.Members.PLAYLIST_ID, Long.parseLong(playlistId));
                if (!row.containsKey(MediaStore.Audio.Playlists.Members.PLAY_ORDER)) {
                    // Appended after the playlist's last member.
                    Cursor c = db.rawQuery("SELECT IFNULL(MAX(play_order) + 1, 0) FROM audio_playlists_map "
                            + "WHERE playlist_id=?", new String[]{playlistId});
                    try {
                        c.moveToFirst();
                        row.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, c.getInt(0));
                    } finally {
                        c.close();
                    }
                }
                return ContentUris.withAppendedId(uri, db.insertOrThrow("audio_playlists_map", null, row));
            case ALBUMART:
                // One picture per album: a new path replaces the old one.
                long albumId = db.insertWithOnConflict("album_art", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                return albumId == -1 ? null : ContentUris.withAppendedId(uri, albumId);
            default:
                throw new UnsupportedOperationException("Cannot insert into " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues(values);
        switch (match(uri)) {
            case AUDIO:
                toSongRow(db, row);
                return db.update("audio_meta", row, selection, selectionArgs);
            case AUDIO_ID:
                toSongRow(db, row);
                return db.update("audio_meta", row, combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            case GENRES:
                return db.update("genres", row, selection, selectionArgs);
            case GENRES_ID:
                return db.update("genres", row, combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            case PLAYLISTS:
            case PLAYLISTS_ID:
                if (!row.containsKey(MediaStore.Audio.Playlists.DATE_MODIFIED)) {
                    row.put(MediaStore.Audio.Playlists.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                }
                if (match(uri) == PLAYLISTS) {
                    return db.update("playlists", row, selection, selectionArgs);
                }
                return db.update("playlists", row, combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            case PLAYLISTS_MEMBERS:
                return db.update("audio_playlists_map", row, combine("playlist_id=?", selection),
                        combineArgs(uri.getPathSegments().get(3), selectionArgs));
            case PLAYLISTS_MEMBERS_ID:
                if ("true".equals(uri.getQueryParameter("move"))) {
                    // MediaStore.Audio.Playlists.Members.moveItem: the last segment is the "from"
                    // position and play_order the "to" position in the playlist's play order.
                    return moveItem(db, uri.getPathSegments().get(3), Integer.parseInt(uri.getLastPathSegment()),
                            row.getAsInteger(MediaStore.Audio.Playlists.Members.PLAY_ORDER));
                }
                return db.update("audio_playlists_map", row, combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            default:
                throw new UnsupportedOperationException("Cannot update " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (match(uri)) {
            case AUDIO:
                return db.delete("audio_meta", selection, selectionArgs);
            case AUDIO_ID:
                return db.delete("audio_meta", combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            case GENRES:
                return db.delete("genres", selection, selectionArgs);
            case GENRES_ID:
                return db.delete("genres", combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            case GENRES_MEMBERS:
                return db.delete("audio_genres_map", combine("genre_id=?", selection),
                        combineArgs(uri.getPathSegments().get(3), selectionArgs));
            case PLAYLISTS:
                return db.delete("playlists", selection, selectionArgs);
            case PLAYLISTS_ID:
                return db.delete("playlists", combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            case PLAYLISTS_MEMBERS:
                return db.delete("audio_playlists_map", combine("playlist_id=?", selection),
                        combineArgs(uri.getPathSegments().get(3), selectionArgs));
            case PLAYLISTS_MEMBERS_ID:
                return db.delete("audio_playlists_map", combine("_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            case ALBUMART:
                return db.delete("album_art", selection, selectionArgs);
            case ALBUMART_ID:
                return db.delete("album_art", combine("album_id=?", selection),
                        combineArgs(uri.getLastPathSegment(), selectionArgs));
            default:
                throw new UnsupportedOperationException("Cannot delete from " + uri);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != ALBUMART_ID) {
            // MediaStore also opens a song's own file through its audio/media/# URI. Here every
            // URI except album art goes to ContentProvider's default openFile, which throws
            // FileNotFoundException.
            return super.openFile(uri, mode);
        }
        Cursor c = helper.getReadableDatabase().query("album_art", new String[]{MediaStore.MediaColumns.DATA},
                "album_id=?", new String[]{uri.getLastPathSegment()}, null, null, null);
        try {
            if (!c.moveToFirst() || c.getString(0) == null) {
                throw new FileNotFoundException("No album art for " + uri);
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            c.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        // Always null here. MediaStore reports MIME types for its URIs, such as
        // vnd.android.cursor.dir/audio for the song list.
        return null;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /**
     * Turns the album and artist names of a song into the ids of their rows (created when new)
     * and derives title_key from the title.
     */
    private static void toSongRow(SQLiteDatabase db, ContentValues row) {
        if (row.containsKey(MediaStore.Audio.Media.ALBUM)) {
            String album = row.getAsString(MediaStore.Audio.Media.ALBUM);
            row.remove(MediaStore.Audio.Media.ALBUM);
            row.put(MediaStore.Audio.Media.ALBUM_ID, albumId(db, TextUtils.isEmpty(album) ? UNKNOWN : album));
        }
        if (row.containsKey(MediaStore.Audio.Media.ARTIST)) {
            String artist = row.getAsString(MediaStore.Audio.Media.ARTIST);
            row.remove(MediaStore.Audio.Media.ARTIST);
            row.put(MediaStore.Audio.Media.ARTIST_ID, artistId(db, TextUtils.isEmpty(artist) ? UNKNOWN : artist));
        }
        if (row.containsKey(MediaStore.Audio.Media.TITLE)) {
            row.put(MediaStore.Audio.Media.TITLE_KEY, keyFor(row.getAsString(MediaStore.Audio.Media.TITLE)));
        }
    }

    private static long albumId(SQLiteDatabase db, String album) {
        return findOrCreate(db, "albums", MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ALBUM_KEY, album);
    }

    private static long artistId(SQLiteDatabase db, String artist) {
        return findOrCreate(db, "artists", MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.ARTIST_KEY,
                artist);
    }

    private static long findOrCreate(SQLiteDatabase db, String table, String nameColumn, String keyColumn,
                                     String name) {
        Cursor c = db.query(table, new String[]{"_id"}, nameColumn + "=?", new String[]{name}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        ContentValues values = new ContentValues();
        values.put(nameColumn, name);
        values.put(keyColumn, keyFor(name));
        return db.insertOrThrow(table, null, values);
    }

    /** The sort key MediaStore keeps for a name: unknown first, case and leading articles ignored. */
    private static String keyFor(String name) {
        if (name == null) {
            return null;
        }
        if (UNKNOWN.equals(name)) {
            return "\001";
        }
        String key = name.trim().toLowerCase(Locale.ROOT);
        for (String article : new String[]{"the ", "an ", "a "}) {
            if (key.startsWith(article)) {
                key = key.substring(article.length());
                break;
            }
        }
        return key.replaceAll("[\\[\\]()\"'.,?!]", "").trim();
    }

    /**
     * Moves the member at position from to position to of the playlist's play order, shifting
     * the members between; returns the number of members whose place changed (0 when none).
     */
    private static int moveItem(SQLiteDatabase db, String playlistId, int from, int to) {
        if (from == to) {
            return 0;
        }
        db.beginTransaction();
        try {
            Integer fromOrder = playOrderAt(db, playlistId, from);
            Integer toOrder = playOrderAt(db, playlistId, to);
            if (fromOrder == null || toOrder == null) {
                return 0;
            }
            db.execSQL("UPDATE audio_playlists_map SET play_order=-1 WHERE playlist_id=? AND play_order=?",
                    new Object[]{playlistId, fromOrder});
            if (from < to) {
                db.execSQL("UPDATE audio_playlists_map SET play_order=play_order-1 WHERE playlist_id=? "
                        + "AND play_order>? AND play_order<=?", new Object[]{playlistId, fromOrder, toOrder});
            } else {
                db.execSQL("UPDATE audio_playlists_map SET play_order=play_order+1 WHERE playlist_id=? "
                        + "AND play_order>=? AND play_order<?", new Object[]{playlistId, toOrder, fromOrder});
            }
            db.execSQL("UPDATE audio_playlists_map SET play_order=? WHERE playlist_id=? AND play_order=-1",
                    new Object[]{toOrder, playlistId});
            db.setTransactionSuccessful();
            return Math.abs(to - from) + 1;
        } finally {
            db.endTransaction();
        }
    }

    private static Integer playOrderAt(SQLiteDatabase db, String playlistId, int position) {
        Cursor c = db.rawQuery("SELECT play_order FROM audio_playlists_map WHERE playlist_id=? "
                + "ORDER BY play_order LIMIT 1 OFFSET ?", new String[]{playlistId, String.valueOf(position)});
        try {
            return c.moveToFirst() ? c.getInt(0) : null;
        } finally {
            c.close();
        }
    }

    private static String combine(String where, String selection) {
        if (where == null) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
    }

    private static String[] combineArgs(String arg, String[] selectionArgs) {
        if (arg == null) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = arg;
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }
}
