/*
 * Shows the playback queue and now-playing header in a side panel. onCreate injects the presenter
 * through Dagger, registers QueueRefreshReceiver for QUEUE_REFRESH and attaches itself to the
 * presenter. onViewCreated binds the views, attaches drag-to-reorder, asks the presenter for songs
 * and registers for playback callbacks. The presenter answers through onQueueLoaded or
 * clearQueueView, while metadata changes and refresh broadcasts both go through refreshNowPlaying,
 * which reloads the list and redraws the header from PlaybackController. A delayed
 * BannerLoaderRunnable is posted per view and removed when the view or fragment is destroyed.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.PlaybackActivity;
import com.britetec.mplayer.mp3player.musicplayer.adapter.PlayingQueueAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.SongTouchCallback;
import com.britetec.mplayer.mp3player.musicplayer.listeners.PlaybackListener;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.PlayingQueueContract;
import com.britetec.mplayer.mp3player.musicplayer.di.components.AppComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.components.FragmentPlayingQueueComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.ActivityModule;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.PlaylistModule;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.TypefacedTextView;

import java.util.List;

public class PlayingQueueFragment
        extends Fragment
        implements PlayingQueueAdapter.DragStartListener,
        PlayingQueueAdapter.QueueChangedListener,
        PlaybackListener, PlayingQueueContract.PlayingQueueView {
    private Handler handler;
    private Runnable bannerRunnable;
    /**
     * Package-private so PlayingQueueFragmentMembersInjector can assign it; null until
     * injectDependencies runs.
     */
    PlayingQueueContract.PlayingQueuePresenter presenter;
    private RecyclerView recyclerView;
    private PlayingQueueAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private ImageView albumArt;
    private ImageView albumArtSquare;
    private TypefacedTextView titleView;
    private TypefacedTextView artistView;
    private TypefacedTextView albumView;
    private TypefacedTextView queueCounter;
    /**
     * Package-private so PopupMenuClickListener can check that a click came from this button.
     */
    ImageView popupMenuButton;


    /**
     * Passed unchanged to each presenter.getSongs call.
     */
    private String pendingFilter = "";

    /**
     * Built once with the fragment, so the instance unregistered in onDestroy is the one
     * registered in onCreate.
     */
    private BroadcastReceiver refreshReceiver = new QueueRefreshReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before presenter.onAttachView below, since presenter stays null until
        // injection.
        injectDependencies();

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayBackService.QUEUE_REFRESH);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
        // Made in onCreate with no songs, so it outlives view recreation; onQueueLoaded fills it
        // later, and this fragment receives drag-start and queue-change callbacks.
        adapter = new PlayingQueueAdapter(getActivity(), null, this);
        presenter.onAttachView(this);
    }

    public void injectDependencies() {
        // The application object must be AppState, or this cast throws.
        AppComponent appComponent = ((AppState) getActivity().getApplication()).getAppComponent();

        FragmentPlayingQueueComponent.builder()
                .component(appComponent)
                .activityModule(new ActivityModule(getActivity()))
                .playlistModule(new PlaylistModule())
                .build()
                .inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.right_navigation_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        albumArt = (ImageView) view.findViewById(R.id.album_art);
        albumArtSquare = (ImageView) view.findViewById(R.id.album_art_square);
        titleView = (TypefacedTextView) view.findViewById(R.id.song_title);
        artistView = (TypefacedTextView) view.findViewById(R.id.song_artist);
        albumView = (TypefacedTextView) view.findViewById(R.id.song_album);
        queueCounter = (TypefacedTextView) view.findViewById(R.id.queue_counter);

        popupMenuButton = (ImageView) view.findViewById(R.id.popup_menu);
        // popupClickListener is a field initialiser, so it already exists when the view is
        // created.
        popupMenuButton.setOnClickListener(popupClickListener);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        // SongTouchCallback works on the adapter; drags begin when the adapter calls onDragStart,
        // which passes the row to itemTouchHelper.
        final SongTouchCallback songTouchCallback = new SongTouchCallback(adapter, getContext());
        itemTouchHelper = new ItemTouchHelper(songTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        initViews();

        // Requested after initViews, so the header is filled before the list arrives through
        // onQueueLoaded.
        presenter.getSongs(pendingFilter);
        ((PlaybackActivity) getActivity()).addPlaybackListener(this);

        // Handler() binds to the looper of this thread. The post runs after 1000 ms unless
        // onDestroyView or onDestroy removes it first.
        scheduleBannerLoad(view);
    }

    /**
     * A new Handler and runnable are made for each view; onDestroyView removes the previous post
     * before a later view replaces these fields.
     */
    private void scheduleBannerLoad(View view) {
        handler = new Handler();
        bannerRunnable =new BannerLoaderRunnable(this, view);
        handler.postDelayed(bannerRunnable, 1000L);
    }

    private void initViews() {
        // The header shows the current song from the start, not only after the next change.
        updateNowPlayingInfo();
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onQueueChanged() {
        // Skips the update while the counter view has not been bound.
        if (queueCounter != null) {

            // PlaybackController's position is 0-based, so position 0 in a queue of 5 shows
            // "(1/5)".
            int queuePosition = PlaybackController.getQueuePosition() + 1;
            int queueSize = PlaybackController.getQueueSize();

            queueCounter.setText("(" + queuePosition + "/" + queueSize + ")");

        }
    }

    @Override
    public void notifyPlaylistChanged() {

    }

    @Override
    public void notifyRefresh() {

    }

    @Override
    public void notifyMetaChanged() {
        refreshNowPlaying();
    }

    /**
     * Package-private so QueueRefreshReceiver can call it. It requests a fresh list from the
     * presenter, then redraws the header straight away.
     */
    final void refreshNowPlaying() {
        presenter.getSongs(pendingFilter);
        updateNowPlayingInfo();

    }


    View.OnClickListener popupClickListener = new PopupMenuClickListener(this);

    /**
     * Needs the views bound in onViewCreated. An empty album name or a null title or artist leaves
     * that view's previous text in place.
     */
    public void updateNowPlayingInfo() {
        String songTitle = PlaybackController.getTrackName();
        String artistName = PlaybackController.getArtistName();
        String albumName = PlaybackController.getAlbumName();

        int queuePosition = PlaybackController.getQueuePosition() + 1;
        int queueSize = PlaybackController.getQueueSize();

        if (!TextUtils.isEmpty(albumName)) {
            albumView.setText(albumName);
        }

        queueCounter.setText("(" + queuePosition + "/" + queueSize + ")");

        if (songTitle != null) {

            titleView.setText(songTitle);
        }
        if (artistName != null) {
            artistView.setText(artistName);
        }

        // Both images load the same album-art URI; each shows its own placeholder while loading
        // and keeps the decoded result in the in-memory cache.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MusicUtils.getAlbumArtUri(PlaybackController.getAlbumId()).toString(), albumArt,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(ArtworkUtils.getDefaultArtwork()).resetViewBeforeLoading(true).build());

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MusicUtils.getAlbumArtUri(PlaybackController.getAlbumId()).toString(), albumArtSquare,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.ic_default_beats).resetViewBeforeLoading(true).build());

    }

    @Override
    public void onQueueLoaded(List<SongDetails> songList) {
        adapter.setSongs(songList);

        final int position = adapter != null ? adapter.currentPosition : 0;
        // Scrolls to adapter.currentPosition after each reload.
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void clearQueueView() {
        // Returns the adapter to the empty state it had when created in onCreate.
        adapter.setSongs(null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner post holds this view; a new view schedules its own.
        handler.removeCallbacks(bannerRunnable);
    }

    @Override
    public void onDestroy() {
        // This matches the registration in onCreate and drops the pending banner post, if a view
        // was ever created to schedule one.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        if (handler != null) {
            handler.removeCallbacks(bannerRunnable);
        }
        super.onDestroy();
    }


}
