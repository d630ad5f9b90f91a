package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v7.app.AppCompatActivity;

import com.britetec.mplayer.mp3player.musicplayer.interfaces.ActionModeProvider;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.List;

/**
 * The songs of one album: a tap plays the album from that row, with the album as the queue's
 * source.
 */
public class AlbumDetailAdapter extends SongAdapter {

    /**
     * The Last.fm client, set by AlbumDetailAdapterMembersInjector.
     */
    AppPreferences appPreferences;

    public AlbumDetailAdapter(AppCompatActivity activity, List<SongDetails> songs, long albumId,
                              ActionModeProvider provider) {
        super(activity, songs, provider, MusicUtils.ListSource.Album);
        sourceId = albumId;
    }
}
