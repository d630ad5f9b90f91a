/*
 * Shows the artists tab as a passive MVP view. onCreate builds a FragmentArtistsComponent on top
 * of the AppComponent, injects the presenter and the Last.fm client, attaches itself and creates
 * the adapter. Each onViewCreated asks the presenter to load, and the presenter answers through
 * onLoaded or onEmpty. onDestroyView detaches the presenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.ArtistAdapter;
import com.britetec.mplayer.mp3player.musicplayer.di.components.FragmentArtistsComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.RepositoryModule;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ArtistsContract;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.List;

/**
 * The artists tab: the artists from the injected presenter, each with its album and song count.
 */
public class ArtistListFragment extends Fragment implements ArtistsContract.View {

    /**
     * Injected in onCreate, and it must be set before attach is called on it.
     */
    ArtistsContract.Presenter presenter;
    /**
     * The Last.fm client, set by ArtistsFragmentMembersInjector.
     */
    AppPreferences appPreferences;
    private ArtistAdapter adapter;

    /**
     * The page title is stored in the arguments, but nothing in this class reads it.
     */
    public static Fragment newInstance(String pageTitle) {
        ArtistListFragment fragment = new ArtistListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_title", pageTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArtistsComponent.builder()
                .component(((AppState) getActivity().getApplication()).getAppComponent())
                .module(new RepositoryModule())
                .build()
                .inject(this);
        presenter.attach(this);
        // Made in onCreate, so one adapter outlives view recreation and is set on each new
        // RecyclerView.
        adapter = new ArtistAdapter((AppCompatActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The decorator leaves room at the top of the list for the view pager's header.
        recyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
        recyclerView.setAdapter(adapter);
        // Runs on every view creation, so coming back to the tab reloads the artists.
        presenter.loadArtists(null);
    }

    @Override
    public void onLoaded(List<Playlist> artists) {
        adapter.setArtists(artists);
    }

    @Override
    public void onEmpty() {
        // Null clears the list. The zero-state view is shown only while a view exists, because the
        // presenter can answer after the view is gone.
        adapter.setArtists(null);
        if (getView() != null) {
            getView().findViewById(R.id.zero_state).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }
}
