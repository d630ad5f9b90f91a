package com.britetec.mplayer.mp3player.musicplayer.libcomponent.common;

/**
 * Holds the callback a library component reports its completion through.
 */
public class LibraryComponent {

    public interface ComponentListener {
        void onComplete();
    }
}
