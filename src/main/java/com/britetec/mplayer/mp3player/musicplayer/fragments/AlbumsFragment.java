/*
 * Shows all albums in a grid tab, fed through an injected presenter. onCreate builds
 * FragmentAlbumsComponent from the AppState application's AppComponent, injects the presenter,
 * attaches this view to it and creates the adapter. onViewCreated sets up the RecyclerView and
 * asks the presenter to search with no filter. The presenter answers through onLoaded or onEmpty,
 * which update the adapter. onDestroyView detaches the presenter.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.AlbumAdapter;
import com.britetec.mplayer.mp3player.musicplayer.base.SpaceItemDecoration;
import com.britetec.mplayer.mp3player.musicplayer.di.components.FragmentAlbumsComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ViewModule;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumsContract;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.List;

/**
 * The albums tab: a two-column grid of the albums from the injected presenter.
 */
public class AlbumsFragment extends Fragment implements AlbumsContract.View {

    /**
     * Package-private so AlbumsFragmentMembersInjector can set it; null until inject runs in
     * onCreate.
     */
    AlbumsContract.Presenter presenter;
    private AlbumAdapter adapter;

    /**
     * The title goes into the fragment arguments under "page_title", which Android keeps when it
     * recreates the fragment.
     */
    public static Fragment newInstance(String pageTitle) {
        AlbumsFragment fragment = new AlbumsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_title", pageTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the application to be AppState.
        FragmentAlbumsComponent.builder()
                .component(((AppState) getActivity().getApplication()).getAppComponent())
                .module(new ViewModule())
                .build()
                .inject(this);
        presenter.attach(this);
        adapter = new AlbumAdapter((AppCompatActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The header decorator leaves room for the MaterialViewPager header above the first row.
        recyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
        // The spacing between grid items comes from the paddingXXS dimension.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.paddingXXS)));
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is set, so results have a list to fill.
        presenter.search(null);
    }

    @Override
    public void onLoaded(List<Album> albums) {
        adapter.setAlbums(albums);
    }

    @Override
    public void onEmpty() {
        // Clears the list first; getView can be null when the answer comes after the view was
        // destroyed, so the zero-state view is shown only while a view exists.
        adapter.setAlbums(null);
        if (getView() != null) {
            getView().findViewById(R.id.zero_state).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching keeps the presenter from calling back into this fragment after its view is
        // gone.
        presenter.detach();
    }
}
