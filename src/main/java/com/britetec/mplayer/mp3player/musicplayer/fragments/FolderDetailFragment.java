/*
 * Shows the songs of one folder whose path comes in the arguments. onViewCreated titles the
 * toolbar with the folder's last path segment and applies the optional shared-element name. It
 * then loads the songs on the IO scheduler and, on the main thread, sets a new adapter when they
 * arrive. onDestroyView cancels that load, so no adapter is set on a destroyed view.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.FolderSongAdapter;
import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.loaders.SongLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;

import java.io.File;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The songs directly inside one folder.
 */
public class FolderDetailFragment extends Fragment {

    /**
     * Kept as a field because the subscriber sets its adapter later.
     */
    private RecyclerView recyclerView;
    private Subscription subscription;

    /**
     * "transition_name" is stored only with transition set; it names the shared folder art.
     */
    public static FolderDetailFragment newInstance(String folderPath, boolean transition, String transitionName) {
        FolderDetailFragment fragment = new FolderDetailFragment();
        Bundle args = new Bundle();
        args.putString("folder_path", folderPath);
        args.putBoolean("transition", transition);
        if (transition) {
            args.putString("transition_name", transitionName);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_list, container, false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = getArguments().getString("folder_path");
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // For example, "/storage/Music/Rock" gives the title "Rock".
        toolbar.setTitle(new File(path).getName());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Here the toolbar, not the header container, carries the shared name; setTransitionName
        // exists only from Lollipop on.
        if (getArguments().getBoolean("transition") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setTransitionName(getArguments().getString("transition_name"));
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The application context keeps the background load from holding a reference to the
        // activity.
        subscription = SongLoader.loadFolderSongs(getActivity().getApplicationContext(), path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<SongDetails>>() {
                    @Override
                    public void onNext(List<SongDetails> songs) {
                        // The list shows nothing until the result arrives, and each emission
                        // replaces the whole adapter rather than updating it.
                        recyclerView.setAdapter(new FolderSongAdapter(getActivity(), songs, -1));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view is destroyed before onViewCreated has assigned it.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
