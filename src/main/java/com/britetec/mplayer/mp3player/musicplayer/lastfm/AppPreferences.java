/*
 * A last.fm client with two jobs: it builds a Retrofit service, and it keeps the login in the
 * private "lastfm" preferences. getClient must run first, because it creates the service that
 * login, getAlbumInfo and getArtistInfo call. login signs its parameters with md5 and, on success,
 * stores the user name and session key, which getUsername and logout then read and clear. Each
 * lookup reports through its callback; an answer missing the expected object counts as a failure,
 * just like an HTTP error.
 */
package com.britetec.mplayer.mp3player.musicplayer.lastfm;

import android.content.Context;
import android.content.SharedPreferences;

import com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks.AlbumInfoCallback;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks.ArtistInfoCallback;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks.LastFmCallback;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.AlbumInfoRequest;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.ArtistInfoRequest;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.LastFmLoginRequest;
import com.britetec.mplayer.mp3player.musicplayer.network.RestServiceFactory;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The last.fm client, one per injection (DataSourceModule): it logs in for a mobile session, keeps the
 * session's user name and key, and looks up album and artist info. Callbacks come on the main thread.
 */
public class AppPreferences {

    /**
     * System property holding the web service's address; runs point it at the local stand-in.
     */
    public static final String BASE_URL_PROPERTY = "lastfm.base_url";
    /**
     * The address used when the system property is not set.
     */
    private static final String BASE_URL = "https://ws.audioscrobbler.com/2.0";
    // Placeholders for the app's own API key and shared secret.
    private static final String API_KEY = "LASTFM_API_KEY";
    /**
     * Used only inside the login signature; it is never sent as a field.
     */
    private static final String API_SECRET = "LASTFM_API_SECRET";

    private AppState appState;
    private Context context;
    private LastFmApi api;

    /**
     * Nothing is set here; setAppState or getClient must run before prefs() has a context to read
     * from.
     */
    public AppPreferences() {
    }

    /**
     * Returns this, so the setters can be chained.
     */
    public AppPreferences setAppState(AppState appState) {
        this.appState = appState;
        return this;
    }

    /**
     * Keeps the application context rather than an Activity, so it outlives any screen. The
     * service is built only once; later calls replace the context but reuse the first service and
     * base URL.
     */
    public AppPreferences getClient(Context context) {
        this.context = context.getApplicationContext();
        if (api == null) {
            api = RestServiceFactory.createService(this.context,
                    System.getProperty(BASE_URL_PROPERTY, BASE_URL), LastFmApi.class);
        }
        return this;
    }

    /**
     * On success the user name and session key are kept, so getUsername reports the login.
     */
    public void login(LastFmLoginRequest request, final LastFmCallback callback) {
        // The same method name goes into both the signature and the "method" field, so the two
        // must stay equal.
        String method = "auth.getMobileSession";
        // The signature covers the parameters sorted by name, then the secret.
        String signature = md5("api_key" + API_KEY + "method" + method + "password" + request.password
                + "username" + request.username + API_SECRET);
        // The password goes in the POST form body along with the signature.
        api.getMobileSession(method, request.username, request.password, API_KEY, signature,
                new Callback<LastFmApi.SessionAnswer>() {
                    @Override
                    public void success(LastFmApi.SessionAnswer answer, Response response) {
                        // An error answer can parse with no session, so a null session is treated
                        // as a failed login.
                        if (answer == null || answer.session == null) {
                            callback.onFailure();
                            return;
                        }
                        // apply writes in the background, so getUsername right after this already
                        // sees the new name.
                        prefs().edit().putString("username", answer.session.name)
                                .putString("session_key", answer.session.key).apply();
                        callback.onSuccess();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callback.onFailure();
                    }
                });
    }

    public void logout() {
        // Removes every key in the "lastfm" file, both the user name and the session key.
        prefs().edit().clear().apply();
    }

    /**
     * The logged-in user, or null when logged out.
     */
    public String getUsername() {
        return prefs().getString("username", null);
    }

    public void getAlbumInfo(AlbumInfoRequest request, final AlbumInfoCallback callback) {
        api.getAlbumInfo(request.album, request.artist, API_KEY, new Callback<LastFmApi.AlbumInfoAnswer>() {
            @Override
            public void success(LastFmApi.AlbumInfoAnswer answer, Response response) {
                // An album with no image list counts as a failure, so onAlbumInfoLoaded always
                // receives a non-null images list.
                if (answer == null || answer.album == null || answer.album.images == null) {
                    callback.onAlbumInfoFailed();
                } else {
                    callback.onAlbumInfoLoaded(answer.album);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onAlbumInfoFailed();
            }
        });
    }

    public void getArtistInfo(ArtistInfoRequest request, final ArtistInfoCallback callback) {
        api.getArtistInfo(request.artist, API_KEY, new Callback<LastFmApi.ArtistInfoAnswer>() {
            @Override
            public void success(LastFmApi.ArtistInfoAnswer answer, Response response) {
                // An artist with no bio counts as a failure, so onArtistInfoLoaded always receives
                // a non-null bio.
                if (answer == null || answer.artist == null || answer.artist.bio == null) {
                    callback.onArtistInfoFailed();
                } else {
                    callback.onArtistInfoLoaded(answer.artist);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onArtistInfoFailed();
            }
        });
    }

    private SharedPreferences prefs() {
        // The AppState wins when both are set. If neither has been set, owner is null and the call
        // throws.
        Context owner = appState != null ? appState : context;
        return owner.getSharedPreferences("lastfm", Context.MODE_PRIVATE);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Formats each digest byte as two lowercase hex digits, so a negative byte such as -1
            // becomes "ff". The 16 bytes give 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The Java platform is required to support both MD5 and UTF-8, so this branch is not
            // expected at runtime.
            throw new IllegalStateException(e);
        }
    }
}
