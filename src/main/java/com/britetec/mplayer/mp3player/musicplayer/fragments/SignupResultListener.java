/*
 * Handles the result of a signup sent by SignupClickListener. On success it clears the email field
 * and shows a thank-you dialog; on failure it shows a short "FAILED" toast.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.api.LibraryListener;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

class SignupResultListener implements LibraryListener {

    final SignupClickListener parent;

    SignupResultListener(SignupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.emailField.setText("");
        Dialogs.showThankYouDialog(parent.fragment.getContext());
    }

    @Override
    public void onFailure() {
        Toast.makeText(parent.fragment.getActivity(), "FAILED", Toast.LENGTH_SHORT).show();
    }
}
