/*
 * Lists every song in a RecyclerView page with a fast scroller and a sort menu. onCreate injects
 * and attaches the presenter, builds the SongAdapter and registers a local receiver for
 * "tag_editor_refresh_event". onViewCreated wires the list into the reusable container and asks
 * the presenter to load songs with filterQuery, and the results come back through onSongsLoaded or
 * showEmptyState. Each sort item stores a MediaStore sort order in AppSettings and then reloads.
 * The receiver is unregistered in onDestroy.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.SongAdapter;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListPresenter;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.songs.SongListView;
import com.britetec.mplayer.mp3player.musicplayer.di.components.AppComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.components.FragmentSongsComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PresenterModule;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.FragmentSource;
import com.britetec.mplayer.mp3player.musicplayer.widget.BeatsFastScroller;
import com.britetec.mplayer.mp3player.musicplayer.widget.DividerItemDecoration;
import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.List;

public class SongListFragment extends ViewContainerFragment implements SongListView {
    /**
     * Package-private so the members injector and SongListRefreshReceiver can reach it.
     */
    SongListPresenter presenter;
    /**
     * The filter passed to every loadSongs call; it starts as null, and this class never assigns
     * it again.
     */
    String filterQuery = null;
    private RecyclerView recyclerView;
    private SongAdapter songAdapter;
    private BeatsFastScroller fastScroller;
    private AppSettings preferences;

    public static SongListFragment newInstance(String title) {
        SongListFragment songListFragment = new SongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_title", title);
        songListFragment.setArguments(bundle);
        return songListFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        presenter.attachView(this);
        preferences = AppSettings.getInstance(getActivity());
        // The parent fragment is cast to MainTabsFragment, so this fragment must be hosted as a
        // child of one.
        songAdapter = new SongAdapter((AppCompatActivity) getActivity(), null, (MainTabsFragment) getParentFragment());
        // Registered once for the fragment and unregistered in onDestroy; while registered, each
        // matching broadcast triggers a reload.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tagEditorRefreshReceiver, new IntentFilter("tag_editor_refresh_event"));
    }

    public void injectDependencies() {
        AppComponent appComponent = ((AppState) getActivity().getApplication()).getAppComponent();
        FragmentSongsComponent.builder().setDependency(appComponent)
                .setModule(new PresenterModule())
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is inflated only the first time and reused afterwards, so a recreated view
        // returns the same hierarchy instead of inflating a new one.
        if (getContainer() == null) {
            setContainer((ViewGroup) inflater.inflate(R.layout.fragment_recyclerview, container, false));
        }

        return getContainer();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up through the inherited container rather than through the view
        // argument.
        recyclerView = (RecyclerView) container.findViewById(R.id.recyclerview);
        fastScroller = (BeatsFastScroller) container.findViewById(R.id.fastscroller);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header decorator leaves room at the top of the list for the MaterialViewPager
        // header.
        recyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
        recyclerView.setAdapter(songAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, FragmentSource.SongOffset.OFFSET_72));
        fastScroller.setRecyclerView(recyclerView);
        // Loading runs every time a view is created, using the current filterQuery.
        presenter.loadSongs(filterQuery);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }


    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.song_sort_by, menu);
        menuInflater.inflate(R.menu.rescan_menu, menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            // Each sort case stores a MediaStore column as the sort order and then reloads with
            // the same filter. Z-A, year and duration add " DESC", so the latest year and the
            // longest duration come first.
            case R.id.menu_sort_by_az:
                preferences.setSongSortOrder(MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
                presenter.loadSongs(filterQuery);
                result = true;
                break;
            case R.id.menu_sort_by_za:
                preferences.setSongSortOrder(MediaStore.Audio.Media.DEFAULT_SORT_ORDER + " DESC");
                presenter.loadSongs(filterQuery);
                result = true;
                break;
            case R.id.menu_sort_by_album:
                preferences.setSongSortOrder(MediaStore.Audio.Media.ALBUM);
                presenter.loadSongs(filterQuery);
                result = true;
                break;
            case R.id.menu_sort_by_year:
                preferences.setSongSortOrder(MediaStore.Audio.Media.YEAR + " DESC");
                presenter.loadSongs(filterQuery);
                result = true;
                break;
            case R.id.menu_sort_by_artist:
                preferences.setSongSortOrder(MediaStore.Audio.Media.ARTIST);
                presenter.loadSongs(filterQuery);
                result = true;
                break;
            case R.id.menu_sort_by_duration:
                preferences.setSongSortOrder(MediaStore.Audio.Media.DURATION + " DESC");
                preferences.setSongSortOrder(MediaStore.Audio.Media.DURATION + " DESC");
                presenter.loadSongs(filterQuery);
                result = true;
                break;
            // Rescan reloads without changing the stored sort order.
            case R.id.action_rescan:
                presenter.loadSongs(filterQuery);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tagEditorRefreshReceiver);
    }

    private BroadcastReceiver tagEditorRefreshReceiver = new SongListRefreshReceiver(this);

    /**
     * The fast scroller is made visible only for lists of more than 40 songs: 41 songs show it,
     * while 40 leave its visibility as it was.
     */
    public void onSongsLoaded(List<SongDetails> songs) {
        if (songs != null && songs.size() > 40) {
            if (fastScroller != null) {
                fastScroller.setVisibility(View.VISIBLE);
            }
        }

        // The adapter receives the list even when it is null.
        songAdapter.updateData(songs);
    }


    /**
     * Reveals the zero_state view inside the container; nothing happens when the container has not
     * been created yet.
     */
    public void showEmptyState() {

        if (container != null) {
            container.findViewById(R.id.zero_state).setVisibility(View.VISIBLE);
        }
    }
}
