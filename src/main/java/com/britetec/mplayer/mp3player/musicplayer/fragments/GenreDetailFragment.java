/*
 * Shows one genre's songs under a collapsing header with the genre name, song count and album art.
 * onCreate registers a refresh receiver, onCreateView inflates and wires the views in initViews,
 * and onViewCreated installs an empty SongAdapter and calls loadSongs. Songs load on an io thread
 * and return through GenreSongsCallback, which fills the adapter and genreSongs and then calls
 * bindData. Helper classes in this package read and set the package-private fields directly: the
 * click handler, the art-load and palette listeners, and the CAB wrapper.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.MainActivity;
import com.britetec.mplayer.mp3player.musicplayer.adapter.SongAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.ActionModeProvider;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.FragmentSource;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Covers the raw ArrayList handed to SongAdapter in onViewCreated.
 */
@SuppressWarnings("unchecked")
public class GenreDetailFragment extends android.support.v4.app.Fragment implements ActionModeProvider {


    private RecyclerView songRecyclerView;
    /**
     * Package-private because ArtLoadListener and PaletteListener set its scrim colors.
     */
    CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;

    /**
     * ButtonClickListener compares the clicked view against these two fields, so they must hold
     * the exact inflated views.
     */
    ImageView shuffleButton;
    ImageView popupMenuButton;
    private ImageView backgroundImage;
    private ImageView squareArtImage;

    private TextView genreTitleView;
    private TextView genreCountView;

    /**
     * Set in initViews from getContext(); theme lookups here and in ArtLoadListener read it.
     */
    Context appContext;

    SongAdapter adapter;
    private com.afollestad.materialcab.MaterialCab actionMode;
    /**
     * Starts as an empty list and is replaced by each load result; bindData, the shuffle button
     * and the popup menu all read it.
     */
    List<SongDetails> genreSongs = new ArrayList<>();

    /**
     * loadSongs reads the ID argument and bindData reads genre_name; transition_name is stored
     * only when useTransition is true.
     */
    public static android.support.v4.app.Fragment newInstance(NamedEntity genre, boolean useTransition, String transitionName) {
        final android.support.v4.app.Fragment newFragment = new GenreDetailFragment();
        final Bundle args = new Bundle();
        args.putLong("ID", genre.getId());
        args.putString("genre_name", genre.getName());
        if (useTransition)
            args.putString("transition_name", transitionName);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver stays registered from onCreate until onDestroy, across any recreation of
        // the view.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(refreshReceiver, new IntentFilter("tag_editor_refresh_event"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_genre_detail, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty; its songs arrive later from loadSongs.
        adapter = new SongAdapter((AppCompatActivity) getActivity(), new
                ArrayList(), this, MusicUtils.ListSource.Genre);
        songRecyclerView.setAdapter(adapter);
        songRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, FragmentSource.SongOffset.OFFSET_72));
        loadSongs();
    }

    /**
     * Queries the genre's songs on the io scheduler and delivers them on the main thread to
     * GenreSongsCallback; GenreRefreshReceiver calls this again when a refresh broadcast arrives.
     */
    final void loadSongs() {
        SongLoader.getSongsForGenre(getContext(), getArguments().getLong("ID"))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GenreSongsCallback(this));
    }

    private void initViews(View view) {
        // appContext must be assigned before applyThemeColors, which reads it.
        appContext = getContext();
        songRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar_layout);
        // The expanded title is hidden because genreTitleView shows the name; the collapsed title
        // comes from setTitle in bindData.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        shuffleButton = (ImageView) view.findViewById(R.id.shuffle);
        popupMenuButton = (ImageView) view.findViewById(R.id.popup_menu);
        shuffleButton.setOnClickListener(clickListener);
        popupMenuButton.setOnClickListener(clickListener);
        backgroundImage = (ImageView) view.findViewById(R.id.genre_background);
        squareArtImage = (ImageView) view.findViewById(R.id.genre_square_art);
        genreTitleView = (TextView) view.findViewById(R.id.genre_title);
        genreCountView = (TextView) view.findViewById(R.id.genre_count);
        applyThemeColors();
    }

    /**
     * These theme colors are only the starting scrim; a finished art load can later replace them
     * through PaletteListener or ArtLoadListener.
     */
    private void applyThemeColors() {
        ArtworkUtils.styleToolbar(getContext(), toolbar);
        int iconColor = ControlsHelper.getThemeColor(appContext, R.attr.icon_color);
        genreTitleView.setTextColor(iconColor);
        genreCountView.setTextColor(iconColor);
        int appColor = ControlsHelper.getThemeColor(appContext, R.attr.beatsThemeBgPrimary);
        collapsingToolbar.setContentScrimColor(appColor);
        collapsingToolbar.setStatusBarScrimColor(appColor);
    }

    /**
     * Runs after each load. With 3 songs the count comes from the Nsongs plural for 3 and the art
     * from the first song's albumId; with 0 songs the count text is left unchanged and the art URI
     * is built for id 0; with a null list the URI is null.
     */
    final void bindData() {
        genreTitleView.setText(getArguments().getString("genre_name"));
        collapsingToolbar.setTitle(getArguments().getString("genre_name"));
        String imageUri = null;
        if (genreSongs != null) {
            if (genreSongs.size() > 0) {
                genreCountView.setText(MusicUtils.makeLabel(getContext(), R.plurals.Nsongs, genreSongs.size()));
            }
            imageUri = MusicUtils.getAlbumArtUri(genreSongs.size() > 0 ? genreSongs.get(0).albumId : 0).toString();
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUri, backgroundImage, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(ArtworkUtils.getDefaultArtwork())
                .resetViewBeforeLoading(true)
                .build());
        // Only the square image carries ArtLoadListener, so this load alone drives the palette
        // tinting of the toolbar.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUri, squareArtImage, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(ArtworkUtils.getDefaultArtwork())
                .resetViewBeforeLoading(true)
                .build(), new ArtLoadListener(this));
    }

    /**
     * Field initializers run at construction, so this listener already exists when initViews
     * attaches it.
     */
    View.OnClickListener clickListener = new ButtonClickListener(this);

    @Override
    public com.afollestad.materialcab.MaterialCab startActionMode(int menuId, com.afollestad.materialcab.MaterialCab.Callback callback) {
        // An existing mode for which isActive() returns true gets finish() before the field is replaced, so
        // only the newest mode is kept.
        if (actionMode != null && actionMode.isActive()) {
            actionMode.finish();
        }
        // The hosting activity must be a MainActivity for this cast, and the caller's callback is
        // reached only through GenreCabCallback.
        actionMode = new com.afollestad.materialcab.MaterialCab((MainActivity) getActivity(), R.id.cab_stub)
                .setMenu(menuId)
                .setCloseDrawableRes(R.drawable.ic_arrow_back_white_24dp)
                .setBackgroundColor(AppSettings.getInstance(getActivity()).getPrimaryColor())
                .start(new GenreCabCallback(this, callback));
        return actionMode;
    }

    /**
     * Built at construction so it exists when onCreate registers it; onDestroy must unregister
     * this same instance.
     */
    private BroadcastReceiver refreshReceiver = new GenreRefreshReceiver(this);

    @Override
    public void onDestroy() {
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }


}
