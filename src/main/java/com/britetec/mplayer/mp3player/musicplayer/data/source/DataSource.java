package com.britetec.mplayer.mp3player.musicplayer.data.source;

import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;

import java.util.List;

/**
 * The app's one source of library lists; the use cases call it off the main thread. Each method
 * reads the device's media store and returns an empty list, never null, when nothing matches.
 */
public interface DataSource {

    /**
     * The user's playlists by name, each with its song count.
     */
    List<Playlist> getPlaylists();

    /**
     * The songs of one album in the album song sort order from AppSettings.
     */
    List<SongDetails> getAlbumSongs(long albumId);

    /**
     * The songs of the play queue in queue order.
     */
    List<SongDetails> getQueueSongs();

    /**
     * The genres that hold at least one song, by name; each is a NamedEntity (id, name).
     */
    List<NamedEntity> getGenres();

    /**
     * The artists by name, as Playlist(id, artist, number of albums, number of songs). A non-empty
     * filter keeps only artists whose name contains it.
     */
    List<Playlist> getArtists(String filter);

    /**
     * The albums by name, as Album(id, album, artist, artist id, number of songs, first
     * year). A non-empty filter keeps only albums whose name contains it.
     */
    List<Album> getAlbums(String filter);

    /**
     * The library search: a songs header followed by the songs whose title contains the query,
     * an albums header followed by the matching albums, an artists header followed by the
     * matching artists. With no match the list holds only the three headers.
     */
    List<Object> search(String query);

    /**
     * All songs in the song sort order from AppSettings. A non-empty filter keeps only songs whose
     * title contains it.
     */
    List<SongDetails> getSongs(String filter);
}
