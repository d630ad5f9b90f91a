/*
 * Lists the folders that hold library songs, above a strip of ten images. onViewCreated builds the
 * strip and the list, then posts FolderLoadRunnable so loadFolders runs on a later pass of the
 * main thread. loadFolders starts two separate background loads: getFolders feeds the adapter, and
 * a song list goes to AlbumArtCallback. Neither load waits for the other.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.FolderAdapter;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.data.AppStateDataSource;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.Folder;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The folders holding songs, under a strip of album art from the library. A tap opens the
 * folder's songs.
 */
public class FolderListFragment extends Fragment {

    long[] folderIds;
    /**
     * Ten cells, created in onViewCreated; their number also sets the cell size.
     */
    ImageView[] folderImages = new ImageView[10];
    private FolderAdapter adapter;
    /**
     * The ad shown over this screen; ads are not loaded in this build, so it stays null.
     */
    private InterstitialAd interstitialAd;

    public static FolderListFragment newInstance() {
        return new FolderListFragment();
    }

    /**
     * Static accessor for the private ad field, for code outside this class.
     */
    static InterstitialAd getInterstitialAd(FolderListFragment fragment) {
        return fragment.interstitialAd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.folder);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout strip = new LinearLayout(getActivity());
        // Dividing the screen width by the cell count keeps the cells about square. For example, a
        // 1080-pixel-wide screen gives 108-pixel-high cells, and width 0 with weight 1 gives each
        // cell a tenth of the width.
        int height = getResources().getDisplayMetrics().widthPixels / folderImages.length;
        for (int i = 0; i < folderImages.length; i++) {
            folderImages[i] = new ImageView(getActivity());
            folderImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            strip.addView(folderImages[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        ((ViewGroup) view.findViewById(R.id.header_container)).addView(strip);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FolderAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Posting defers the load until the current main-thread work, including this view setup,
        // has finished.
        view.post(new FolderLoadRunnable(this));
    }

    /**
     * Reloads the folders and the art strip.
     */
    void loadFolders() {
        // The application context is captured so the background callables hold no reference to the
        // activity.
        final Context context = getActivity().getApplicationContext();
        Observable.fromCallable(new Callable<List<Folder>>() {
            @Override
            public List<Folder> call() {
                return getFolders(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Folder>>() {
                    @Override
                    public void onNext(List<Folder> folders) {
                        adapter.setFolders(folders);
                    }
                });
        // The second load fetches songs from AppStateDataSource and hands them to AlbumArtCallback
        // for the strip; it finishes independently of the folder list.
        Observable.fromCallable(new Callable<List<SongDetails>>() {
            @Override
            public List<SongDetails> call() {
                return new AppStateDataSource(context).getSongs(null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlbumArtCallback(this));
    }

    /**
     * Each folder that directly holds library songs (blacklisted and too short ones left out), in
     * path order, with its number of songs.
     */
    static List<Folder> getFolders(Context context) {
        List<Long> ids = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Sorting by DATA orders rows by full path, and that order sets the folder order below;
        // the selection drops rows whose title is empty.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''",
                null, MediaStore.Audio.Media.DATA);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Rows without a path are skipped, which keeps ids and paths aligned by index.
                    if (cursor.getString(1) != null) {
                        ids.add(cursor.getLong(0));
                        paths.add(cursor.getString(1));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        Set<Long> kept = new HashSet<>();
        // Only ids that SongLoader.getSongsForIds returns are counted; every other id is left out
        // of all folders.
        for (SongDetails song : SongLoader.getSongsForIds(context, ids)) {
            kept.add(song.id);
        }
        // LinkedHashMap keeps first-seen order, which is the path order of the query. For example,
        // /M/A/1.mp3, /M/A/2.mp3 and /M/B/3.mp3 give /M/A=2, then /M/B=1.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            // Only the direct parent counts, so a song in /M/A/B adds to /M/A/B and not to /M/A; a
            // path with no parent is skipped.
            String folder = new File(paths.get(i)).getParent();
            if (kept.contains(ids.get(i)) && folder != null) {
                counts.put(folder, counts.containsKey(folder) ? counts.get(folder) + 1 : 1);
            }
        }
        List<Folder> folders = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            // Each Folder gets the last path segment as its name, then the full path and the
            // count, e.g. ("A", "/M/A", 2).
            folders.add(new Folder(new File(entry.getKey()).getName(), entry.getKey(), entry.getValue()));
        }
        return folders;
    }
}
