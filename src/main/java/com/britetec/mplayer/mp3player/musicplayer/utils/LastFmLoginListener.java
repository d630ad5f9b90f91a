/*
 * Login-button callback for the Last.fm dialog. It reads the username and password fields, and
 * when both are non-empty it shows a progress dialog and sends a login request through the client
 * from AppPreferences. The result arrives in LastFmLoginCallback, which holds this listener to
 * reach its context and settings fragment.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.SettingActivity;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.LastFmLoginRequest;

final class LastFmLoginListener implements MaterialDialog.SingleButtonCallback {
    final Context context;
    final AppPreferences loginApi;
    final SettingActivity.SettingsFragment callback;

    LastFmLoginListener(Context context, AppPreferences loginApi, SettingActivity.SettingsFragment callback) {
        this.context = context;
        this.loginApi = loginApi;
        this.callback = callback;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        String user = ((EditText) dialog.findViewById(R.id.lastfm_username)).getText().toString();
        String pass = ((EditText) dialog.findViewById(R.id.lastfm_password)).getText().toString();

        // If either field is empty, nothing happens and no message is shown.
        if (user.length() != 0 && pass.length() != 0) {

            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Logging in..");
            progressDialog.show();
            // The progress dialog is handed to the callback because it is shown here but dismissed
            // there.
            loginApi.getClient(context).login(new LastFmLoginRequest(user, pass), new LastFmLoginCallback(this, progressDialog));
        }
    }
}
