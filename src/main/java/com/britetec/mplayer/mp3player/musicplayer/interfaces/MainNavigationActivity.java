package com.britetec.mplayer.mp3player.musicplayer.interfaces;

public interface MainNavigationActivity {

    /**
     * Opens or closes the player view.
     */
    void openPlayer();
    void closePlayer();

    /**
     * Shows the playing queue beside the player.
     */
    void showPlayQueue();

    /**
     * Leaves the player for the screen below it.
     */
    void navigateBack();
}
