/*
 * Retrofit description of the signup backend: a form-encoded POST that subscribes an email
 * address, and a GET that returns the current version as a string.
 */
package com.britetec.mplayer.mp3player.musicplayer.api;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

public interface SignupApi {

    @FormUrlEncoded
    @POST("/appbackend/index.php/api/subscribe")
    void subscribe(@Field("email") String email, Callback<SubscribeResponse> callback);

    @GET("/appbackend/index.php/api/current_version")
    void currentVersion(Callback<String> callback);
}
