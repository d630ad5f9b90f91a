/*
 * Defines the app-wide graph contract: six methods each take an existing service, activity,
 * fragment or adapter to inject, and two getters expose a DataSource and an AppPreferences that
 * child fragment components pull through their own provider classes.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.activities.SettingActivity;
import com.britetec.mplayer.mp3player.musicplayer.adapter.AlbumDetailAdapter;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistInfoFragment;
import com.britetec.mplayer.mp3player.musicplayer.data.source.DataSource;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.tageditor.TagEditorActivity;

public interface AppComponent {

    void injectService(AudioPlayBackService audioPlayBackService);

    void injectSettings(SettingActivity.SettingsFragment settingsFragment);

    void injectFragment(ArtistInfoFragment fragment);

    void injectArtistDetailFragment(ArtistDetailFragment fragment);

    void injectTagEditor(TagEditorActivity tagEditor);

    void injectAdapter(AlbumDetailAdapter adapter);

    /**
     * The fragment component providers call this on every get() and throw NullPointerException if
     * it returns null.
     */
    DataSource getPresenter();

    /**
     * Read by FragmentArtistsRepositoryProvider, which applies the same null rule.
     */
    AppPreferences getRepository();

}
