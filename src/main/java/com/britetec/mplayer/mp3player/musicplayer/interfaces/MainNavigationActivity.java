package com.britetec.mplayer.mp3player.musicplayer.interfaces;

public interface MainNavigationActivity {

    /**
     * Opens or closes the player view.
     */
    void openPlayer();
    void closePlayer();
}
