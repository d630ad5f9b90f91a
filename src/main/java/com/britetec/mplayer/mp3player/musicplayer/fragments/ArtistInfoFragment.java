/*
 * Fills the artist card in two stages. onViewCreated reads the name and counts from the media
 * store on the spot, then asks the Last.fm client for the artist's details, with this fragment as
 * the callback. onArtistInfoLoaded keeps the biography, shows the card and loads a picture.
 * onClick expands the text from that kept biography. Because the click listener is attached only
 * after a biography arrives, onClick always finds bio set.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.holder.LayoutArtistInfoBinding;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.callbacks.ArtistInfoCallback;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.AlbumInfoResult;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.ArtistInfoRequest;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.requests.ArtistInfoResult;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The artist card of the artist screen (LayoutArtistInfoBinding): name, and the numbers of albums and
 * songs from the media store; then the artist's picture and biography from last.fm. The biography
 * card stays hidden until last.fm answers with one; "read more" shows the whole of it.
 */
public class ArtistInfoFragment extends Fragment implements ArtistInfoCallback, View.OnClickListener {

    /**
     * The Last.fm client, set by ArtistInfoFragmentMembersInjector.
     */
    AppPreferences appPreferences;
    /**
     * Created in onCreateView; every later method writes to the views through it.
     */
    private LayoutArtistInfoBinding binding;
    /**
     * Set in onArtistInfoLoaded before the click listener is attached; onClick reads its full
     * content.
     */
    private ArtistInfoResult.Bio bio;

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
        // Data binding inflates the layout and gives typed view fields such as artistName and
        // infoCardView.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_artist_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden first, so the card appears only once onArtistInfoLoaded gets a non-empty summary.
        binding.infoCardView.setVisibility(View.GONE);
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                        MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                MediaStore.Audio.Artists._ID + "=?", new String[]{String.valueOf(getArguments().getLong("artist_id"))}, null);
        // A null cursor leaves the name and count empty and sends no Last.fm request.
        if (cursor == null) {
            return;
        }
        try {
            // When no row matches the id, nothing is filled in and no request is made.
            if (cursor.moveToFirst()) {
                binding.artistName.setText(cursor.getString(0));
                // Column indexes follow the projection order: 0 name, 1 albums, 2 tracks. For
                // example, 3 albums and 12 tracks give "3", the albums string, a bullet, then
                // MusicUtils' plural label for 12.
                binding.artistCount.setText(cursor.getInt(1) + " "
                        + getString(R.string.albums) + " \u2022 "
                        + MusicUtils.makeLabel(getContext(), R.plurals.Nsongs, cursor.getInt(2)));
                // The request is keyed by the media store's artist name, not by the id.
                appPreferences.getClient(getContext()).getArtistInfo(new ArtistInfoRequest(cursor.getString(0)), this);
            }
        } finally {
            // The cursor is closed even when the request call throws.
            cursor.close();
        }
    }

    @Override
    public void onArtistInfoLoaded(ArtistInfoResult result) {
        // An empty summary stops here. The card stays hidden and no click listener is set, so
        // onClick cannot be reached.
        if (TextUtils.isEmpty(result.bio.summary)) {
            return;
        }
        bio = result.bio;
        binding.artistInfo.setText(fromHtml(bio.summary));
        binding.readMoreText.setOnClickListener(this);
        binding.infoCardView.setVisibility(View.VISIBLE);
        // With a null list no picture is loaded. For example, with four images whose index 3 has
        // an empty url, the loop skips 3, shows index 2 and stops.
        if (result.images != null) {
            // The largest image that has an address: last.fm lists them smallest first.
            for (int i = result.images.size() - 1; i >= 0; i--) {
                AlbumInfoResult.Image image = result.images.get(i);
                if (!TextUtils.isEmpty(image.url)) {
                    ImageLoader.getInstance().displayImage(image.url, binding.artistPicture);
                    break;
                }
            }
        }
    }

    @Override
    public void onArtistInfoFailed() {
        // The biography card stays hidden.
    }

    /** "Read more": the whole biography, without the line limit of the summary. */
    @Override
    public void onClick(View v) {
        // When the full content is empty the summary stays in place, but the line limit is still
        // lifted and the link hidden.
        if (!TextUtils.isEmpty(bio.content)) {
            binding.artistInfo.setText(fromHtml(bio.content));
        }
        binding.artistInfo.setMaxLines(Integer.MAX_VALUE);
        binding.readMoreText.setVisibility(View.GONE);
    }

    /** last.fm's biographies are HTML whose paragraphs are split by plain line breaks. */
    private static CharSequence fromHtml(String text) {
        // For example, "One.\nTwo." becomes "One.<br>Two.", which Html.fromHtml shows as two lines
        // instead of folding the break into a space.
        return Html.fromHtml(text.replace("\n", "<br>"));
    }
}
