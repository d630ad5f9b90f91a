/*
 * Shows a two-column grid of genre items for a page title, with data supplied by an injected
 * ItemContract.Presenter. onCreate reads the title, injects the presenter, registers a refresh
 * receiver and attaches itself to the presenter; onViewCreated builds the grid and asks the
 * presenter for items. When items arrive in onItemsLoaded, songs for all of them are fetched on an
 * io thread, and GridUpdateCallback hands the items and songs to the adapter together.
 * GridRefreshReceiver repeats the presenter request when a tag-edit refresh broadcast arrives.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.GenreAdapter;
import com.britetec.mplayer.mp3player.musicplayer.base.SpaceItemDecoration;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ItemContract;
import com.britetec.mplayer.mp3player.musicplayer.di.components.AppComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.components.FragmentItemGridComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ServiceModule;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.widget.BeatsFastScroller;

import java.util.List;

import rx.schedulers.Schedulers;

public class ItemGridFragment extends android.support.v4.app.Fragment
        implements ItemContract.View {

    private RecyclerView recyclerView;
    private BeatsFastScroller fastScroller;
    private View rootView;

    /**
     * Package-private so the members injector can assign it and GridRefreshReceiver can call it.
     */
    ItemContract.Presenter presenter;
    GenreAdapter adapter;
    /**
     * Read from the page_title argument in onCreate and passed unchanged to every loadItems call.
     */
    String pageTitle = null;

    private GridLayoutManager gridLayoutManager;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Stores the title under page_title, the key that onCreate reads back.
     */
    public static ItemGridFragment newInstance(String pageTitle) {
        ItemGridFragment itemGridFragment = new ItemGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_title", pageTitle);
        itemGridFragment.setArguments(bundle);
        return itemGridFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTitle = getArguments().getString("page_title");
        // Injection must run first, because presenter is null until injectDependencies() assigns it and
        // attachView needs it.
        injectDependencies();
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("tag_editor_refresh_event"));
        presenter.attachView(this);
    }

    /**
     * Builds a component from the application's AppComponent, so the Application must be an
     * AppState; inject(this) sets presenter, and calling this again replaces it.
     */
    public void injectDependencies() {
        AppComponent renderComp = ((AppState) getActivity().getApplication()).getAppComponent();
        FragmentItemGridComponent.builder()
                .component(renderComp)
                .module(new ServiceModule())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so showZeroState can find zero_state; until onViewCreated runs it is null and
        // showZeroState does nothing.
        rootView = view;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        setupGridLayout();

        // The parent fragment must be a MainTabsFragment, or this cast throws ClassCastException.
        adapter = new GenreAdapter((AppCompatActivity) getActivity(), (MainTabsFragment)
                getParentFragment());
        recyclerView.addItemDecoration(new com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator());
        setupItemDecoration();
        recyclerView.setAdapter(adapter);
        // Items are requested only after the adapter is set, because the results are written into
        // adapter.
        presenter.loadItems(pageTitle);
    }

    private void setupGridLayout() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        if (fastScroller != null) {
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void setupItemDecoration() {
        // The gap between grid cells is the paddingXXS dimension, in pixels.
        int gridItemSpacing = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.paddingXXS);
        itemDecoration = new SpaceItemDecoration(gridItemSpacing);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onItemsLoaded(List<NamedEntity> items) {
        // The items list is captured in GridUpdateCallback so the adapter receives it alongside
        // the songs from this single query.
        SongLoader.getSongsForGenres(getContext(), items)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GridUpdateCallback(this, items));
    }

    @Override
    public void showZeroState() {
        if (rootView != null) {
            rootView.findViewById(R.id.zero_state).setVisibility(View.VISIBLE
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    private BroadcastReceiver refreshReceiver = new GridRefreshReceiver(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here when the view goes away; it was attached in onCreate.
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that onCreate registered.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
