/*
 * Checks the email field on click. An empty field gets the error "Email empty", and text that
 * fails MusicUtils.isValidEmail gets "Invalid Email". Only a valid address is sent to
 * SignupService, together with a SignupResultListener. The fragment and the field are
 * package-visible so that listener can reach them.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.britetec.mplayer.mp3player.musicplayer.api.SignupService;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class SignupClickListener implements View.OnClickListener {

    final AboutFragment fragment;
    final EditText emailField;

    SignupClickListener(AboutFragment fragment, EditText emailField) {
        this.fragment = fragment;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(emailField.getText().toString())) {
            if (MusicUtils.isValidEmail(emailField.getText().toString())) {
                SignupService.getInstance(fragment.getActivity())
                        .signup(emailField.getText().toString(), new SignupResultListener(this));
            } else {
                emailField.setError("Invalid Email");
            }
        } else {
            emailField.setError("Email empty");
        }
    }
}
