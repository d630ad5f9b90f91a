package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.holder.LayoutArtistInfoBinding;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

/**
 * The artist card of the artist screen (LayoutArtistInfoBinding): name, and the numbers of albums and
 * songs from the media store. The biography card stays hidden, as nothing supplies one.
 */
public class ArtistInfoFragment extends Fragment {

    /**
     * The Last.fm client, set by ArtistInfoFragmentMembersInjector.
     */
    AppPreferences appPreferences;
    private LayoutArtistInfoBinding binding;

    public static ArtistInfoFragment newInstance(long artistId) {
        ArtistInfoFragment fragment = new ArtistInfoFragment();
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppState) getActivity().getApplication()).getAppComponent().injectFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_artist_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.infoCardView.setVisibility(View.GONE);
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                        MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                MediaStore.Audio.Artists._ID + "=?", new String[]{String.valueOf(getArguments().getLong("artist_id"))}, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                binding.artistName.setText(cursor.getString(0));
                binding.artistCount.setText(cursor.getInt(1) + " "
                        + getString(R.string.albums) + " \u2022 "
                        + MusicUtils.makeLabel(getContext(), R.plurals.Nsongs, cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
    }
}
