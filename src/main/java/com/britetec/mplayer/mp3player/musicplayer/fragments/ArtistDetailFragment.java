/*
 * Shows one artist's page: an ArtistInfoFragment card sits in the header container, and a list of
 * the artist's songs fills the space below. The artist id travels in the arguments from
 * newInstance to onCreate, which also injects the Last.fm client through the application's
 * AppComponent. onViewCreated sets up the toolbar and adds the child card. It then runs
 * getArtistSongs on the IO scheduler and hands the result to the adapter on the main thread.
 * onDestroyView cancels that load, so the subscriber never touches a torn-down view.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.ArtistSongAdapter;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An artist's screen: the artist card (ArtistInfoFragment) over the artist's songs.
 */
public class ArtistDetailFragment extends Fragment {

    /**
     * The Last.fm client, set by ArtistDetailFragmentMembersInjector.
     */
    AppPreferences appPreferences;
    /**
     * Read from the "artist_id" argument in onCreate, and used by the child card, the adapter and
     * the song query.
     */
    private long artistId;
    private ArtistSongAdapter adapter;
    private Toolbar toolbar;
    /**
     * Held only so onDestroyView can cancel the song load; it stays null until onViewCreated runs.
     */
    private Subscription subscription;

    /**
     * "transition_name" is stored only with transition set; it names the shared artist picture.
     */
    public static ArtistDetailFragment newInstance(long artistId, boolean transition, String transitionName) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
        args.putBoolean("transition", transition);
        if (transition) {
            args.putString("transition_name", transitionName);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onViewCreated, which passes this id to the child card, the adapter
        // and the query.
        artistId = getArguments().getLong("artist_id");
        ((AppState) getActivity().getApplication()).getAppComponent().injectArtistDetailFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_list, container, false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setTransitionName exists only from Lollipop on, so older devices skip it even when a
        // transition was asked for; on this screen the header container, not the toolbar, carries
        // the shared name.
        if (getArguments().getBoolean("transition") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.header_container).setTransitionName(getArguments().getString("transition_name"));
        }
        // After a recreation the child fragment manager restores the existing card, so a new card
        // is added only on first creation; replacing it again would throw away the restored one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.header_container, ArtistInfoFragment.newInstance(artistId)).commit();
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArtistSongAdapter(getActivity(), artistId);
        recyclerView.setAdapter(adapter);
        // The application context is passed so the background query holds no reference to the
        // activity.
        subscription = getArtistSongs(getActivity().getApplicationContext(), artistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<SongDetails>>() {
                    @Override
                    public void onNext(List<SongDetails> songs) {
                        adapter.setSongs(songs);
                        // An empty list leaves the toolbar without a title; otherwise the title is
                        // the artist field of the first song in the sorted list.
                        if (!songs.isEmpty()) {
                            toolbar.setTitle(songs.get(0).artist);
                        }
                    }
                });
    }

    /**
     * The artist's songs in the song sort order, without blacklisted or too short songs.
     */
    static Observable<List<SongDetails>> getArtistSongs(final Context context, final long artistId) {
        // fromCallable defers the query until subscription, so the caller's
        // subscribeOn(Schedulers.io()) moves it off the main thread; the one result list is
        // emitted once.
        return Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                // The id is bound as a selection argument rather than spliced into the text, e.g.
                // id 42 gives {"42"}; IS_MUSIC=1 keeps out non-music audio, and the sort order is
                // read from AppSettings each time the query runs.
                return SongLoader.querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.ARTIST_ID + "=?",
                        new String[]{String.valueOf(artistId)}, AppSettings.getInstance(context).getSongSortOrder(), true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view is destroyed before onViewCreated has assigned it.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
