package com.britetec.mplayer.mp3player.musicplayer.tageditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.KeyNotFoundException;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.datatype.Artwork;

import java.io.File;
import java.io.IOException;

/**
 * Reads single tags of an audio file with jaudiotagger, opening the file on each call. A field
 * that is missing, or a file that has no tag or cannot be read, gives "" (and no artwork: null).
 */
public class TagReader {

    public static String getTitle(String path) {
        return getField(path, FieldKey.TITLE);
    }

    public static String getArtist(String path) {
        return getField(path, FieldKey.ARTIST);
    }

    public static String getAlbum(String path) {
        return getField(path, FieldKey.ALBUM);
    }

    public static String getGenre(String path) {
        return getField(path, FieldKey.GENRE);
    }

    public static String getYear(String path) {
        return getField(path, FieldKey.YEAR);
    }

    public static String getTrackNumber(String path) {
        return getField(path, FieldKey.TRACK);
    }

    public static String getAlbumArtist(String path) {
        return getField(path, FieldKey.ALBUM_ARTIST);
    }

    public static String getComment(String path) {
        return getField(path, FieldKey.COMMENT);
    }

    public static String getLyrics(String path) {
        return getField(path, FieldKey.LYRICS);
    }

    /**
     * The first embedded picture, decoded; null when there is none.
     */
    public static Bitmap getArtwork(String path) {
        Tag tag = readTag(path);
        Artwork artwork = tag == null ? null : tag.getFirstArtwork();
        if (artwork == null || artwork.getBinaryData() == null) {
            return null;
        }
        byte[] data = artwork.getBinaryData();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static String getField(String path, FieldKey key) {
        Tag tag = readTag(path);
        if (tag == null) {
            return "";
        }
        try {
            String value = tag.getFirst(key);
            return value == null ? "" : value;
        } catch (KeyNotFoundException | UnsupportedOperationException e) {
            // The tag format has no such field (ID3v1 has no lyrics, for one).
            return "";
        }
    }

    private static Tag readTag(String path) {
        if (path == null) {
            return null;
        }
        try {
            return AudioFileIO.read(new File(path)).getTag();
        } catch (CannotReadException | IOException | TagException | ReadOnlyFileException
                | InvalidAudioFrameException e) {
            return null;
        }
    }
}
