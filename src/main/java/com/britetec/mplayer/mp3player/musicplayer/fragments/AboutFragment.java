/*
 * Inflates the about layout and gives each of its four buttons its own click listener, each built
 * with this fragment. The sign-up listener also receives the email EditText found in the same
 * layout.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.britetec.mplayer.mp3player.musicplayer.R;

/**
 * The about screen's actions: rate, shuffle all, donate and the newsletter sign-up.
 */
public class AboutFragment extends Fragment {

    /**
     * Takes no arguments, so the fragment needs no Bundle.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        rootView.findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));
        rootView.findViewById(R.id.shuffle).setOnClickListener(new ShuffleClickListener(this));
        rootView.findViewById(R.id.donate).setOnClickListener(new DonateClickListener(this));
        // The email field is looked up once, here, and handed to the listener.
        rootView.findViewById(R.id.sign_up).setOnClickListener(
                new SignupClickListener(this, (EditText) rootView.findViewById(R.id.email)));
        return rootView;
    }
}
