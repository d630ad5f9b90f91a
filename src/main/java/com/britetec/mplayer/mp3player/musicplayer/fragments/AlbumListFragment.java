/*
 * Shows one suggestion section, chosen by an integer action: 1 top tracks, 2 recently played, 3
 * favourites, 4 last added. onViewCreated sets up the RecyclerView for that section, starts its
 * loader on an IO thread, and sets the section title and its click listener. The matching callback
 * runs on the main thread and uses the package-visible recyclerView and container fields, either
 * setting an adapter or hiding the section. Horizontal sections get a left-padding decoration and
 * vertical ones get none.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.loaders.LastAddedLoader;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistQuery;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavouriteLoader;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumListFragment extends Fragment {

    /**
     * Section selector taken from the ACTION argument; 0 until onCreate reads it. Any value other
     * than 1 to 4 leaves recyclerView null and loads nothing.
     */
    private int action = 0;

    /**
     * Package-visible so the load callbacks can set its adapter. Each switch case assigns it
     * before starting its loader.
     */
    RecyclerView recyclerView;
    private TextView sectionTitle;
    /**
     * Wrapper that the callbacks hide when a section has no songs.
     */
    LinearLayout container;

    public AlbumListFragment() {
        // Required empty public constructor
    }

    public static AlbumListFragment newInstance(int action) {
        AlbumListFragment fragment = new AlbumListFragment();
        Bundle args = new Bundle();
        args.putInt("ACTION", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        action = getArguments().getInt("ACTION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_sub_suggested, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sectionTitle = (TextView) view.findViewById(R.id.section_title);
        container = (LinearLayout) view.findViewById(R.id.container);

        switch (action) {
            case 1:
                // Top tracks scroll horizontally, with paddingXS pixels before each item, and
                // nested scrolling is turned off.
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(
                        new PaddingDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.paddingXS)));
                recyclerView.setNestedScrollingEnabled(false);

                loadTopTracks();

                sectionTitle.setText(R.string.playlist_top_tracks);
                sectionTitle.setOnClickListener(new TopTracksClickListener(this));
                break;
            case 2:
                // Recently played songs are listed vertically, with no decoration.
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setNestedScrollingEnabled(false);

                loadRecentlyPlayed();

                sectionTitle.setText(R.string.playlist_recently_played);
                sectionTitle.setOnClickListener(new RecentClickListener(this));
                break;
            case 3:
                // Favourites use the same horizontal setup as top tracks.
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(
                        new PaddingDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.paddingXS)));
                recyclerView.setNestedScrollingEnabled(false);

                loadFavourites();

                sectionTitle.setText(R.string.favourite);
                sectionTitle.setOnClickListener(new FavouriteClickListener(this));
                break;
            case 4:
                // Last added songs are listed vertically, like recently played.
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setNestedScrollingEnabled(false);

                loadLastAdded();

                sectionTitle.setText(R.string.playlist_last_added);
                sectionTitle.setOnClickListener(new LastAddedClickListener(this));
                break;
        }

    }

    /**
     * Top tracks and recently played both go through SongLoader with a PlaylistQuery; only the
     * playlist type and the callback differ.
     */
    private void loadTopTracks() {
        SongLoader.getSongs(
                PlaylistQuery.makeQuery(getContext(),
                        PlaylistQuery.PlaylistType.TopTracks))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopTracksCallback(this));
    }

    private void loadRecentlyPlayed() {
        SongLoader.getSongs(
                PlaylistQuery.makeQuery(getContext(),
                        PlaylistQuery.PlaylistType.RecentSongs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecentSongsCallback(this));
    }

    /**
     * FavouriteLoader is given the context a second time through withContext before the
     * subscription.
     */
    private void loadFavourites() {
        FavouriteLoader.getFavourites(getContext())
                .withContext(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavouritesCallback(this));
    }

    private void loadLastAdded() {
        LastAddedLoader.getLastAddedSongs(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LastAddedCallback(this));
    }

    /**
     * Sets only outRect.left, so every item, including the first, gets padding pixels before it
     * and none after it.
     */
    public class PaddingDecoration extends RecyclerView.ItemDecoration {
        private int padding;

        public PaddingDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = padding;
        }
    }
}
