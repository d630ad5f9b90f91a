/*
 * Adapts the subscribe request's Retrofit callback to a LibraryListener: any successful response
 * becomes onSuccess, and any RetrofitError becomes onFailure.
 */
package com.britetec.mplayer.mp3player.musicplayer.api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SubscribeCallback implements Callback {

    final SignupService service;
    final LibraryListener listener;

    SubscribeCallback(SignupService service, LibraryListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void success(Object o, Response response) {
        // The raw Callback type delivers the body as Object, so it is cast to the type that
        // SignupApi declares for subscribe.
        handleSuccess((SubscribeResponse) o, response);
    }

    public void handleSuccess(SubscribeResponse result, Response response) {
        listener.onSuccess();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        listener.onFailure();
    }
}
