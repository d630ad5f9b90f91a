/*
 * Shows the user's playlists in a vertical list, plus an optional two-column grid of automatic
 * playlists, under a header that counts the playlists. onCreate injects the presenter, attaches
 * this view, registers a local receiver for "playlist_refresh_intent" and reads the saved
 * visibility of the auto playlists from AppSettings. onViewCreated binds the views and asks the
 * presenter to load playlists, and the results come back through onPlaylistsLoaded or onEmpty. The
 * options menu can open the create-playlist dialog, toggle the auto-playlist grid and store the
 * choice, or reload. The presenter is detached in onDestroyView, and the receiver is unregistered
 * in onDestroy.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.DefaultPlaylistAdapter;
import com.britetec.mplayer.mp3player.musicplayer.adapter.PlaylistAdapter;
import com.britetec.mplayer.mp3player.musicplayer.base.SpaceItemDecoration;
import com.britetec.mplayer.mp3player.musicplayer.dialog.CreatePlaylistDialog;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistPresenter;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.playlist.PlaylistView;
import com.britetec.mplayer.mp3player.musicplayer.di.components.AppComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.components.FragmentPlaylistsComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.SongModule;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;
import com.britetec.mplayer.mp3player.musicplayer.widget.DividerItemDecoration;
import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends Fragment implements View.OnClickListener, PlaylistView {
    /**
     * Package-private so the generated members injector and PlaylistRefreshReceiver can set and
     * use it; it stays null until injectDependencies runs in onCreate.
     */
    PlaylistPresenter presenter;
    private PlaylistAdapter playlistAdapter;
    private AppSettings preferences;
    private TypefacedTextView titleView;
    private ImageView createPlaylistButton;
    private RecyclerView playlistRecyclerView,defaultPlaylistRecyclerView;
    /**
     * In-memory copy of the AppSettings flag: read in onCreate, flipped by the menu, and passed to
     * every loadPlaylists call, including those from the refresh receiver.
     */
    boolean autoPlaylistsVisible;
    /**
     * Created together with the fragment, so onDestroy can unregister the same object that
     * onCreate registered.
     */
    private BroadcastReceiver refreshReceiver = new PlaylistRefreshReceiver(this);

    /**
     * Factory that stores the page title under "page_title" in the arguments bundle, which the
     * framework keeps when it recreates the fragment.
     */
    public static PlaylistFragment newInstance(String title) {
        PlaylistFragment playlistFragment = new PlaylistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_title", title);
        playlistFragment.setArguments(bundle);
        return playlistFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because attachView is called on the presenter field that
        // injection fills.
        injectDependencies();
        this.presenter.attachView(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("playlist_refresh_intent");

        // The registration lasts from here until onDestroy, so it spans every view that is
        // destroyed and recreated in between.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, intentFilter);


        preferences = AppSettings.getInstance(getActivity());
        autoPlaylistsVisible = preferences.isAutoPlaylistVisible();
        // The adapter is created once for the fragment and survives view recreation; onViewCreated
        // attaches it to each new list.
        playlistAdapter = new PlaylistAdapter((AppCompatActivity) getActivity());
    }

    /**
     * Builds the playlists component from the application-wide AppComponent and a new SongModule,
     * then injects this fragment, which sets presenter.
     */
    private void injectDependencies() {
        AppComponent appComponent = ((AppState) getActivity().getApplication()).getAppComponent();
        FragmentPlaylistsComponent.builder().component(appComponent)
                .module(new SongModule()).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TypefacedTextView) view.findViewById(R.id.ttv_playlist_title);
        createPlaylistButton = (ImageView) view.findViewById(R.id.iv_create_playlist);
        createPlaylistButton.setOnClickListener(this);
        playlistRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        defaultPlaylistRecyclerView= (RecyclerView) view.findViewById(R.id.rv_default_playlist);
        ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        // Ties the scroll view to the MaterialViewPager so that scrolling this page moves the
        // shared header.
        MaterialViewPagerHelper.registerScrollView(getActivity(), scrollView, null);
        playlistRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list scrolls as part of the surrounding
        // ObservableScrollView and not on its own.
        playlistRecyclerView.setNestedScrollingEnabled(false);
        playlistRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        playlistRecyclerView.setAdapter(this.playlistAdapter);
        // Loading is requested before the grid visibility is applied; the results arrive later
        // through onPlaylistsLoaded or onEmpty.
        presenter.loadPlaylists(autoPlaylistsVisible);
        setDefaultPlaylistVisible(autoPlaylistsVisible);
    }


    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_playlist, menu);
        menuInflater.inflate(R.menu.rescan_menu, menu);
    }

    /**
     * Relabels the toggle item to match the current state: it offers "hide" while auto playlists
     * are visible and "show" otherwise.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            try {
                if (autoPlaylistsVisible)
                    menu.findItem(R.id.action_hide_auto_playlists).setTitle(R.string.hide_auto_playlist);
                else
                    menu.findItem(R.id.action_hide_auto_playlists).setTitle(R.string.show_auto_playlist);
            } catch (NullPointerException npe) {
                // the item is not part of the menu
            }
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        // Every known id is handled and returns true; an unknown id falls back to the superclass
        // result.
        switch (menuItem.getItemId()) {
            case R.id.action_new_playlist:
                CreatePlaylistDialog.newInstance().show(getChildFragmentManager(), "CREATE_PLAYLIST");
                result = true;
                break;
            case R.id.action_hide_auto_playlists:
                // Flips the flag and saves the new value, so that onCreate restores the same
                // choice next time.
                if (autoPlaylistsVisible) {
                    autoPlaylistsVisible = false;
                    preferences.setAutoPlaylistVisible(false);
                } else {
                    autoPlaylistsVisible = true;
                    preferences.setAutoPlaylistVisible(true);
                }
                setDefaultPlaylistVisible(autoPlaylistsVisible);
                // Invalidating the menu makes onPrepareOptionsMenu run again, which swaps the
                // toggle item's title.
                getActivity().invalidateOptionsMenu();
                result = true;
                break;
            case R.id.action_rescan:
                // Rescan reloads the playlists with the current auto-playlist flag.
                presenter.loadPlaylists(autoPlaylistsVisible);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }


    /**
     * The null checks cover a delivery before onCreate has built the adapter or before
     * onViewCreated has found the title view; the playlists argument itself must not be null,
     * because its size is read.
     */
    public void onPlaylistsLoaded(List<Playlist> playlists) {
        if (playlistAdapter != null)
            playlistAdapter.setPlaylists(playlists);

        if (titleView != null)
            titleView.setText(getString(R.string.playlist) + "(" + playlists.size() + ")");

    }

    /**
     * An empty result clears the list, e.g. after the last playlist was deleted.
     */
    public void onEmpty() {
        onPlaylistsLoaded(new ArrayList<Playlist>());
    }

    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();

    }

    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver instance that onCreate registered, pairing the two lifecycle
        // calls.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Declares that this fragment adds menu items, so the framework calls onCreateOptionsMenu
        // for it.
        setHasOptionsMenu(true);
    }

    /**
     * Showing builds a fresh layout manager and adapter on every call, and adds the spacing once.
     * Hiding only sets GONE, so the grid takes no space.
     */
    private void setDefaultPlaylistVisible(boolean visible) {
        if (visible) {
            defaultPlaylistRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            if (defaultPlaylistRecyclerView.getItemDecorationCount() == 0) {
                defaultPlaylistRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.padding2)));
            }
            defaultPlaylistRecyclerView.setAdapter(new DefaultPlaylistAdapter(getActivity()));
            defaultPlaylistRecyclerView.setNestedScrollingEnabled(false);
            defaultPlaylistRecyclerView.setVisibility(View.VISIBLE);
        } else {
            defaultPlaylistRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the create icon opens the same CreatePlaylistDialog as the action_new_playlist
        // menu item.
        if (v.getId() == R.id.iv_create_playlist) {
            CreatePlaylistDialog.newInstance().show(getFragmentManager(), "CREATE_PLAYLIST");
        }
    }
}
