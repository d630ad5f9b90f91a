package com.britetec.mplayer.mp3player.musicplayer.lastfm;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.AlbumInfoResult;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.ArtistInfoResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The calls of the last.fm web service (API 2.0) the app makes, answered in JSON. A failed
 * call comes back either as an HTTP error or as an answer holding only "error" and "message".
 */
interface LastFmApi {

    @FormUrlEncoded
    @POST("/?format=json")
    void getMobileSession(@Field("method") String method, @Field("username") String username,
                          @Field("password") String password, @Field("api_key") String apiKey,
                          @Field("api_sig") String apiSig, Callback<SessionAnswer> callback);

    @GET("/?method=album.getinfo&format=json")
    void getAlbumInfo(@Query("album") String album, @Query("artist") String artist,
                      @Query("api_key") String apiKey, Callback<AlbumInfoAnswer> callback);

    @GET("/?method=artist.getinfo&format=json")
    void getArtistInfo(@Query("artist") String artist, @Query("api_key") String apiKey,
                       Callback<ArtistInfoAnswer> callback);

    class SessionAnswer {
        Session session;
    }

    class Session {
        String name;
        String key;
    }

    class AlbumInfoAnswer {
        AlbumInfoResult album;
    }

    class ArtistInfoAnswer {
        ArtistInfoResult artist;
    }
}
