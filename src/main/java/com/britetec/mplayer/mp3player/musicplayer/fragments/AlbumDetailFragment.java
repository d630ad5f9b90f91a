/*
 * Shows one album: its art, title and track count in a collapsing-toolbar header, with its songs
 * in a RecyclerView filled through the presenter. newInstance packs the album id and an optional
 * transition name into the arguments. onCreate reads them, registers the refresh receiver, injects
 * the presenter and attaches this view. onViewCreated binds the views, loads the art, builds an
 * empty adapter, then requests the songs and the album info. Songs come back through updateSongs,
 * a sort menu item stores an order and reloads, and startActionMode keeps one contextual bar at a
 * time.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.MainActivity;
import com.britetec.mplayer.mp3player.musicplayer.adapter.AlbumDetailAdapter;
import com.britetec.mplayer.mp3player.musicplayer.loaders.AlbumLoader;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.ActionModeProvider;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.model.Album;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.AlbumDetailContract;
import com.britetec.mplayer.mp3player.musicplayer.di.components.FragmentAlbumDetailComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.DataModule;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.widget.DividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Album screen with art, a collapsing toolbar, a song list sortable from the options menu, and a
 * contextual action mode started through startActionMode.
 */
public class AlbumDetailFragment extends Fragment implements ActionModeProvider,
        AlbumDetailContract.AlbumDetailView {

    /**
     * Album whose art and songs are shown. It stays -1 when the fragment has no arguments, and it
     * feeds the art URI, the presenter's loadSongs, AlbumLoader and the refresh receiver.
     */
    long albumId;

    /**
     * Null until injectDependencies runs in onCreate, so every call on it depends on that step
     * having run first.
     */
    @Inject
    AlbumDetailContract.AlbumDetailPresenter presenter;

    FloatingActionButton fab;
    CoordinatorLayout paletteContainer;
    /**
     * Created in onViewCreated with no data; updateSongs replaces its contents with each list the
     * presenter delivers.
     */
    AlbumDetailAdapter adapter;
    CollapsingToolbarLayout collapsingToolbar;
    net.steamcrafted.materialiconlib.MaterialDrawableBuilder shuffleIcon;
    /**
     * The current contextual bar. Each startActionMode call replaces it, first finishing the
     * previous bar if that bar is still active.
     */
    private com.afollestad.materialcab.MaterialCab actionMode;
    private ImageView albumArt;
    private TextView albumTitle;
    private TextView albumYear;
    private RecyclerView recyclerView;
    private TextView albumDetails;
    private TextView numSongs;
    private View yearDot;
    private AppSettings preferences;
    private Toolbar toolbar;
    private Context context;

    /**
     * Built with this fragment. It is registered in onCreate and unregistered in onDestroy, so it
     * stays live while the view is destroyed and recreated.
     */
    private BroadcastReceiver refreshReceiver = new AlbumDetailRefreshReceiver(this);

    public AlbumDetailFragment() {
        // -1 means no album until onCreate copies album_id from the arguments.
        albumId = -1;
    }

    public static AlbumDetailFragment newInstance(long albumId, boolean transitionEffect, String transitionName) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putLong("album_id", albumId);
        args.putBoolean("transition", transitionEffect);
        // The transition name is stored only when the effect is on, and onViewCreated reads it
        // only under the same flag.
        if (transitionEffect)
            args.putString("transition_name", transitionName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            albumId = getArguments().getLong("album_id");
        }

        context = getActivity();
        preferences = AppSettings.getInstance(context);

        // A locally broadcast "tag_editor_refresh_event" makes AlbumDetailRefreshReceiver reload art and
        // songs for albumId.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(refreshReceiver, new IntentFilter("tag_editor_refresh_event"));

        // Injection must come before attachView, because presenter is null until the component
        // fills it.
        injectDependencies();
        presenter.attachView(this);
    }

    private void injectDependencies() {

        // The cast requires the application object to be AppState, whose app component this
        // fragment's component is built on.
        AppState state = (AppState) getActivity().getApplication();

        // A new DataModule is created for each injection.
        FragmentAlbumDetailComponent.builder()
                .component(state.getAppComponent())
                .module(new DataModule())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album_detail, container, false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // getArguments() is read here without a null check, so the fragment must be created
        // through newInstance.
        if (getArguments().getBoolean("transition")) {
            albumArt.setTransitionName(getArguments().getString("transition_name"));
        }
        loadAlbumArt();
        setupToolbar();

        // setup RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // set adapter
        adapter = new AlbumDetailAdapter((MainActivity) getActivity(), null, albumId, this);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is attached before loadSongs because updateSongs writes into adapter and
        // would fail while it is still null.
        recyclerView.setAdapter(adapter);

        // load songs
        presenter.loadSongs(albumId);

        // Album metadata is loaded on an IO thread and delivered on the main thread to
        // AlbumInfoSubscriber, which holds this fragment.
        AlbumLoader.getAlbum(getActivity(), albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlbumInfoSubscriber(this));
    }

    /**
     * setupActionBar and setupCollapsingToolbar run after toolbar is found because both depend on
     * it. The FAB is tinted white, its clicks go to AlbumShuffleClickListener, and the header
     * takes the accent color from AppSettings.
     */
    private void bindViews(View view) {
        albumArt = (ImageView) view.findViewById(R.id.album_art);
        albumTitle = (TextView) view.findViewById(R.id.album_title);
        numSongs = (TextView) view.findViewById(R.id.num_songs);
        albumYear = (TextView) view.findViewById(R.id.album_year);
        albumDetails = (TextView) view.findViewById(R.id.album_details);
        paletteContainer = (CoordinatorLayout) view.findViewById(R.id.pallete_container);
        yearDot = view.findViewById(R.id.year_dot);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setupActionBar();
        setupCollapsingToolbar(view);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));

        paletteContainer.setBackgroundColor(
                AppSettings.getInstance(getContext()).getAccentColor());

        shuffleIcon = net.steamcrafted.materialiconlib.MaterialDrawableBuilder.with(getActivity())
                .setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.SHUFFLE)
                .setSizeDp(30);

        fab.setOnClickListener(new AlbumShuffleClickListener(this));

        setHasOptionsMenu(true);
    }

    /**
     * The expanded title is transparent, so the title text shows only once the toolbar collapses.
     * Both scrims use the blue color resource. The title is the album sort-order label string, not
     * the album's own name.
     */
    private void setupCollapsingToolbar(View view) {
        collapsingToolbar =
                (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.blue));

        collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.blue));
        collapsingToolbar.setTitle(getString(R.string.sort_order_entry_album));
    }

    private void setupToolbar() {
        ArtworkUtils.styleToolbar(getContext(), toolbar);
    }

    /**
     * Package-visible so AlbumDetailRefreshReceiver can reload the art after a tag edit. The image comes
     * from albumId's album-art URI.
     */
    final void loadAlbumArt() {
        // In-memory caching is off and the view is cleared before each load, so a reload after a
        // tag edit never reuses an in-memory bitmap. The default artwork shows while loading, then
        // the bitmap fades in over 400 ms, and AlbumPaletteListener receives the load callbacks.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                MusicUtils.getAlbumArtUri(albumId).toString(),
                albumArt,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(false)
                        .showImageOnLoading(ArtworkUtils.getDefaultArtwork())
                        .resetViewBeforeLoading(true)
                        .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).build(), new AlbumPaletteListener(this)
        );
    }

    private void setupActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Fills the header from an Album. A non-zero duration becomes the text of albumYear and the
     * dot is shown; with duration 0 the dot is hidden and albumYear keeps its old text.
     * trackNumber picks the word: 1 gives "1 " plus the track string, and 3 gives "3 " plus the
     * tracks string.
     */
    void showAlbumInfo(Album summary) {
        String subTitle = "";
        if (summary.duration != 0) {
            subTitle += String.valueOf(summary.duration);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            albumYear.setText(subTitle);
            yearDot.setVisibility(View.VISIBLE);
        } else {
            yearDot.setVisibility(View.GONE);
        }

        albumTitle.setText(summary.title);

        if (summary.trackNumber == 1) {
            numSongs.setText(summary.trackNumber + " " + getString(R.string.track));
        } else {
            numSongs.setText(summary.trackNumber + " " + getString(R.string.tracks));
        }
        albumDetails.setText(summary.data);
    }

    /**
     * Options menu support is requested here, and bindViews requests it again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the sort items that onOptionsItemSelected handles.
        inflater.inflate(R.menu.album_song_sort_by, menu);

    }

    /**
     * Each sort item stores a MediaStore ORDER BY string in AppSettings and then asks the
     * presenter to reload albumId's songs. Z to A appends " DESC" to the default order, the
     * track-number sort uses DEFAULT_SORT_ORDER as a tie-break after TRACK, and year and duration
     * sort descending. Any other item goes to the superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_sort_by_az:
                preferences.setSortOrder(MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
                presenter.loadSongs(albumId);
                break;
            case R.id.menu_sort_by_za:
                preferences.setSortOrder(MediaStore.Audio.Media.DEFAULT_SORT_ORDER + " DESC");
                presenter.loadSongs(albumId);
                break;
            case R.id.menu_sort_by_year:
                preferences.setSortOrder(MediaStore.Audio.Media.YEAR + " DESC");
                presenter.loadSongs(albumId);
                break;
            case R.id.menu_sort_by_track_number:
                preferences.setSortOrder(MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
                presenter.loadSongs(albumId);
                break;
            case R.id.menu_sort_by_duration:
                preferences.setSortOrder(MediaStore.Audio.Media.DURATION + " DESC");
                presenter.loadSongs(albumId);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Returns the newly started bar, which is also kept in actionMode.
     */
    @Override
    public com.afollestad.materialcab.MaterialCab startActionMode(int menuRes, com.afollestad.materialcab.MaterialCab.Callback callback) {
        // If a previous action mode exists and its isActive() returns true, finish() is called before the
        // field is replaced, so at most one mode is kept.
        if (actionMode != null && actionMode.isActive()) {
            actionMode.finish();
        }

        // The cast needs MainActivity as host. The mode is inflated at R.id.cab_stub with the
        // accent color, and AlbumCabCallback wraps the caller's callback.
        actionMode = new com.afollestad.materialcab.MaterialCab((MainActivity) getActivity(), R.id.cab_stub)
                .setMenu(menuRes)
                .setCloseDrawableRes(R.drawable.ic_arrow_back_white_24dp)
                .setBackgroundColor(AppSettings.getInstance(getActivity()).getAccentColor())
                .start(new AlbumCabCallback(this, callback));

        return actionMode;
    }

    /**
     * Presenter callback; the list goes straight to the adapter.
     */
    @Override
    public void updateSongs(List<SongDetails> songs) {
        adapter.updateData(songs);
    }

    /**
     * The presenter is detached when the view goes, while the refresh receiver stays registered
     * until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Pairs with the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
