package com.britetec.mplayer.mp3player.musicplayer.lastfm.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "artist" object of an artist.getInfo answer: its images, smallest first, and its
 * biography, whose summary is the opening of the whole content.
 */
public class ArtistInfoResult {

    @SerializedName("image")
    public List<AlbumInfoResult.Image> images;

    public Bio bio;

    public static class Bio {
        public String summary;
        public String content;
    }
}
