/*
 * Shows one playlist's songs in a list under a collapsing header, loading them by the ACTION
 * argument: regular playlist, recent, last added, top tracks or favourites. onCreateView binds
 * views, sets up the list and header, then dispatches through navigateToAction. Each loader runs
 * on the io scheduler and delivers on the main thread to a subscriber, which writes the count,
 * songs and adapter contents back and starts the album art load. Helper classes in this package
 * read and write the package-private fields directly. Menu actions delete a regular playlist after
 * confirmation or clear an automatic list, then leave the screen.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.PlaylistDetailAdapter;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavouriteLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.LastAddedLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistQuery;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistSongLoader;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.touch.SongTouchCallback;
import com.britetec.mplayer.mp3player.musicplayer.libcomponent.scroll.views.FastScrollRecyclerView;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.SongDeleter;
import com.britetec.mplayer.mp3player.musicplayer.widget.DividerItemDecoration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaylistDetailFragment extends Fragment implements PlaylistDetailAdapter.SongDragListener {
	private RecyclerView recyclerView;
	private ImageView artBackground, playlistArt;
	TextView nameText;
	private TextView songCountText;
	private Toolbar toolbar;
	CollapsingToolbarLayout collapsingToolbar;
	ImageView addSongsButton;
	/**
	 * Read from the arguments in onCreate and later replaceable by onActivityResult or the rescan
	 * click. Its sign matters: positive ids enable drag reordering, and negative ids hide rescan
	 * in the empty state and drop save-as-playlist from the popup.
	 */
	long playlistId;
	ImageView shuffleButton;
	/**
	 * Set in bindViews, so it stays null until onCreateView runs. The loaders, dialogs and theme
	 * code all depend on that order.
	 */
	Context context;
	private LinearLayout emptyStateLayout;
	LinearLayout rescanLayout;
	PlaylistDetailAdapter adapter;
	private ItemTouchHelper itemTouchHelper;
	ImageView popupMenuButton;
	private long albumId;
	/**
	 * Replaced wholesale by each subscriber, possibly with null. The shuffle and popup handlers
	 * read it to build song id arrays.
	 */
	List<SongDetails> songs = new ArrayList<>();
	private View rootView;
	View.OnClickListener clickListener = new PlaylistClickListener(this);

	/**
	 * Registered in onCreate for "tag_editor_refresh_event" and unregistered in onDestroy, so it
	 * outlives any recreation of the view.
	 */
	private BroadcastReceiver refreshReceiver = new PlaylistDetailRefreshReceiver(this);

	/**
	 * Packs every value under the string keys that this fragment and its helpers read back.
	 * "transition_name" is stored only when transition is true. ACTION picks the loader and
	 * decides whether delete or clear appears in the menu.
	 */
	public static PlaylistDetailFragment newInstance(long playlistId, long albumId, String name, int songCount, boolean transition, String transitionName, String action) {
		PlaylistDetailFragment fragment = new PlaylistDetailFragment();

		// Supply input as arguments.
		Bundle args = new Bundle();
		args.putLong("playlist_id", playlistId);
		args.putString("playlist_name", name);
		args.putInt("playlist_song_count", songCount);
		args.putLong("album_id", albumId);
		args.putBoolean("transition", transition);

		if (transition) {
			args.putString("transition_name", transitionName);
		}
		args.putString("ACTION", action);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * "navigate_playlist" and any unknown action both load the playlist by playlistId. A null
	 * action throws NullPointerException, because a String switch calls hashCode.
	 */
	void navigateToAction(String action) {
		switch (action) {
			case "navigate_playlist":
				loadPlaylistSongs();
				break;

			case "navigate_playlist_recent":
				loadRecent();
				break;

			case "navigate_playlist_lastadded":
				loadLastAdded();
				break;

			case "navigate_playlist_toptracks":
				loadTopTracks();
				break;

			case "favourite_playlist":
				loadFavourites();
				break;

			default:
				loadPlaylistSongs();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments both ids stay 0, which is neither positive nor negative. That disables
		// drag reordering but keeps rescan and save-as-playlist.
		if (getArguments() != null) {
			playlistId = getArguments().getLong("playlist_id");
			albumId = getArguments().getLong("album_id");
		}

		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("tag_editor_refresh_event"));
	}

	@Override
	@TargetApi(21)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Order matters here. bindViews sets context and the view fields that the later steps use.
		// The header then shows the song count from the arguments until a loader replaces it.
		rootView = inflater.inflate(R.layout.fragment_playlist_detail, container, false);
		bindViews();
		setupRecyclerView();
		populateHeader();
		navigateToAction(getArguments().getString("ACTION"));
		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	private void bindViews() {
		context = getContext();

		recyclerView = ((RecyclerView) rootView.findViewById(R.id.recyclerview));
		artBackground = (ImageView) rootView.findViewById(R.id.playlist_art_bg);
		playlistArt = (ImageView) rootView.findViewById(R.id.playlist_art);
		nameText = (TextView) rootView.findViewById(R.id.playlist_name);
		songCountText = (TextView) rootView.findViewById(R.id.playlist_song_count);
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar_layout);
		addSongsButton = (ImageView) rootView.findViewById(R.id.add_songs);
		shuffleButton = (ImageView) rootView.findViewById(R.id.playlist_shuffle);
		emptyStateLayout = (LinearLayout) rootView.findViewById(R.id.ll_zero_state);
		popupMenuButton = (ImageView) rootView.findViewById(R.id.popup_menu);
		rescanLayout = (LinearLayout) rootView.findViewById(R.id.ll_rescan);
		addSongsButton.setVisibility(View.VISIBLE);
		shuffleButton.setVisibility(View.VISIBLE);
		addSongsButton.setOnClickListener(clickListener);
		shuffleButton.setOnClickListener(clickListener);
		popupMenuButton.setOnClickListener(clickListener);
		rescanLayout.setOnClickListener(clickListener);
	}

	private void setupRecyclerView() {
		adapter = new PlaylistDetailAdapter((AppCompatActivity) getActivity(), playlistId, songCountText, this);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
		// Drag reordering is attached only for positive playlist ids, and itemTouchHelper stays
		// null otherwise.
		if (this.playlistId > 0) {
			SongTouchCallback callback = new SongTouchCallback(adapter, getContext());
			itemTouchHelper = new ItemTouchHelper(callback);
			itemTouchHelper.attachToRecyclerView(recyclerView);
		}

		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		applyThemeColors();

		// Only regular playlists keep the add-songs button; every other ACTION hides it.
		if (!getArguments().getString("ACTION").equalsIgnoreCase("navigate_playlist")) {
			addSongsButton.setVisibility(View.GONE);
		}
		ArtworkUtils.setUpFastScroller(getContext(), (FastScrollRecyclerView) recyclerView);
	}

	private void populateHeader() {
		nameText.setText(getArguments().getString("playlist_name"));
		collapsingToolbar.setTitle(getArguments().getString("playlist_name"));
		updateSongCount(getArguments().getInt("playlist_song_count"));
	}

	/**
	 * Both image views load the same art URI for albumId, caching it in memory and clearing each
	 * view before loading. Only the background load carries AlbumArtLoadListener, so the toolbar
	 * colours follow that one result.
	 */
	final void loadAlbumArt() {
		String mAlbumArtUri = MusicUtils.getAlbumArtUri(albumId).toString();
		ImageLoader.getInstance().displayImage(mAlbumArtUri, playlistArt,
				new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.displayer(ArtworkUtils.getImageDisplayer())
						.resetViewBeforeLoading(true)
						.build());

		ImageLoader.getInstance().displayImage(mAlbumArtUri, artBackground,
				new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.displayer(ArtworkUtils.getImageDisplayer())
						.resetViewBeforeLoading(true)
						.build(), new AlbumArtLoadListener(this));
	}

	/**
	 * For example, a count of 1 shows "1 " plus the singular track string, while 0 or 2 use the
	 * plural. Zero hides shuffle and the popup and shows the empty state, and also hides rescan
	 * for negative ids. Shuffle is made visible first so that a later non-zero count brings it
	 * back.
	 */
	void updateSongCount(int count) {
		shuffleButton.setVisibility(View.VISIBLE);

		// set song count
		if (count == 1) {
			songCountText.setText(count + " " + getString(R.string.track));
		} else {
			songCountText.setText(count + " " + getString(R.string.tracks));
		}

		// check if we have any songs in this playlist
		if (count == 0) {
			shuffleButton.setVisibility(View.GONE);
			popupMenuButton.setVisibility(View.GONE);
			emptyStateLayout.setVisibility(View.VISIBLE);
			if (playlistId < 0) {
				rescanLayout.setVisibility(View.GONE);
			}
		} else {
			popupMenuButton.setVisibility(View.VISIBLE);
			emptyStateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets neutral scrims from the theme background. In a light theme, AlbumArtLoadListener later
	 * overrides them. The expanded title is made transparent so that nameText alone shows the name
	 * while the header is expanded.
	 */
	private void applyThemeColors() {
		ArtworkUtils.styleToolbar(context, toolbar);

		int iconColor = ControlsHelper.getThemeColor(context, R.attr.icon_color);
		int colorBg = ControlsHelper.getThemeColor(context, R.attr.beatsThemeBgPrimary);
		songCountText.setTextColor(iconColor);
		nameText.setTextColor(iconColor);
		collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
		collapsingToolbar.setContentScrimColor(colorBg);
		collapsingToolbar.setStatusBarScrimColor(colorBg);
	}

	private void loadLastAdded() {
		// Every loader subscribes on io and observes on the main thread, so its subscriber can
		// touch views directly.
		LastAddedLoader.getLastAddedSongs(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LastAddedSongsSubscriber(this));
	}

	private void loadRecent() {
		SongLoader.getSongs(PlaylistQuery.makeQuery(context, PlaylistQuery.PlaylistType.RecentSongs)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RecentSongsSubscriber(this));
	}

	private void loadTopTracks() {
		SongLoader.getSongs(PlaylistQuery.makeQuery(context, PlaylistQuery.PlaylistType.TopTracks)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TopTracksSubscriber(this));
	}

	private void loadPlaylistSongs() {
		PlaylistSongLoader.getSongsInPlaylist(context, playlistId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaylistSongsSubscriber(this));
	}

	private void loadFavourites() {
		FavouriteLoader.getInstance(getContext()).getFavourites(getContext()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FavouritesSubscriber(this));
	}

	private void clearAutoPlaylist() {
		// Clears the store behind the automatic list that matches ACTION, then refreshes and
		// closes. A "navigate_playlist" ACTION matches no branch, so nothing happens.
		if (getArguments().getString("ACTION").equalsIgnoreCase("navigate_playlist_lastadded")) {
			SongDeleter.clearLastAdded(context);
			finishWithRefresh();
		} else if (getArguments().getString("ACTION").equalsIgnoreCase("navigate_playlist_recent")) {
			SongDeleter.clearRecent(context);
			finishWithRefresh();
		} else if (getArguments().getString("ACTION").equalsIgnoreCase("navigate_playlist_toptracks")) {
			SongDeleter.clearTopTracks(context);
			finishWithRefresh();
		} else if (getArguments().getString("ACTION").equalsIgnoreCase("favourite_playlist")) {
			SongDeleter.clearFavourites(context);
			finishWithRefresh();
		}
	}

	private void finishWithRefresh() {
		// The broadcast goes out before leaving so that "playlist_refresh_intent" listeners can
		// reload. The back press then closes this screen.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("playlist_refresh_intent"));
		getActivity().onBackPressed();
	}

	private void confirmDeletePlaylist() {
		// Only regular playlists get the dialog, and its message uses the displayed name. The
		// positive button goes to DeletePlaylistCallback and the negative one to
		// DismissDialogListener.
		if (getArguments().getString("ACTION").equalsIgnoreCase("navigate_playlist")) {
			new MaterialDialog.Builder(context).title(getString(R.string.delete) + " " + getString(R.string.playlist) + "?").content(getString(R.string.are_you_sure_you_want_to)
					+ " " + getString(R.string.delete).toLowerCase() + " " + getString(R.string.playlist).toLowerCase() + " " + nameText.getText().toString() + " ?").positiveText(R.string.delete).negativeText(R.string.cancel).onPositive(new DeletePlaylistCallback(this))
					.onNegative(new DismissDialogListener(this)).show();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_playlist_detail, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		try {
			// Regular playlists show delete and hide clear. Other lists hide delete and title the
			// clear item "Clear <name>". A NullPointerException from missing arguments, ACTION, a
			// menu item or an unbound nameText is swallowed, so menu preparation still finishes.
			if (getArguments().getString("ACTION").equalsIgnoreCase("navigate_playlist")) {
				menu.findItem(R.id.action_delete_playlist).setVisible(true);
				menu.findItem(R.id.action_clear_auto_playlist).setVisible(false);
			} else {
				menu.findItem(R.id.action_delete_playlist).setVisible(false);
				menu.findItem(R.id.action_clear_auto_playlist).setTitle("Clear " + nameText.getText().toString());
			}

		} catch (NullPointerException ignored) {
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for the two handled items; every other item goes to super.
		switch (item.getItemId()) {
			case R.id.action_delete_playlist:
				confirmDeletePlaylist();
				break;
			case R.id.action_clear_auto_playlist:
				clearAutoPlaylist();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onDragStart(RecyclerView.ViewHolder viewHolder) {
		// Reached through the adapter's drag handle. itemTouchHelper is set only when playlistId
		// was positive during setupRecyclerView.
		itemTouchHelper.startDrag(viewHolder);
	}

	@Override
	public void onDestroy() {
		// The null check covers a fragment whose view was never created.
		if (recyclerView != null) {
			recyclerView.stopScroll();
		}
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful SelectMultipleTrackActivity result flagged "playlist_refresh_required"
		// reloads. The returned id, or 0 if it is missing, replaces playlistId, and the list loads
		// as a regular playlist.
		if (requestCode == SelectMultipleTrackActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			boolean recreationRequired = data.getBooleanExtra("playlist_refresh_required", false);
			if (recreationRequired) {
				playlistId = data.getLongExtra("playlist_id", 0);
				navigateToAction("navigate_playlist");
			}
		}
	}
}
