package com.britetec.mplayer.mp3player.musicplayer.listeners;

/**
 * Playback callbacks that PlaybackActivity fans out to its registered listeners, one for each
 * broadcast of AudioPlayBackService it receives.
 */
public interface PlaybackListener {

    /**
     * Another song is current (metachanged), or the activity came back to the front.
     */
    void notifyMetaChanged();

    /**
     * The play queue or the shuffle and repeat modes changed (refresh).
     */
    void notifyRefresh();

    /**
     * A playlist was created or songs were added to one (playlistchanged).
     */
    void notifyPlaylistChanged();
}
