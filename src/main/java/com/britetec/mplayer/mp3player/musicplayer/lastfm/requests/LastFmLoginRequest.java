/*
 * An immutable user name and password pair; AppPreferences.login signs both and sends them.
 */
package com.britetec.mplayer.mp3player.musicplayer.lastfm.requests;

/**
 * The credentials of a mobile-session login.
 */
public class LastFmLoginRequest {

    public final String username;
    public final String password;

    public LastFmLoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
