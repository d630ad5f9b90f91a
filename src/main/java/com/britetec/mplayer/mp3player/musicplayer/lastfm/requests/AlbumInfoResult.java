package com.britetec.mplayer.mp3player.musicplayer.lastfm.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "album" object of an album.getInfo answer. Its images come in the order last.fm gives
 * them: small, medium, large, extralarge (and sometimes mega).
 */
public class AlbumInfoResult {

    @SerializedName("image")
    public List<Image> images;

    public static class Image {
        @SerializedName("#text")
        public String url;
    }
}
