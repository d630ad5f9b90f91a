package com.britetec.mplayer.mp3player.musicplayer.domain;

/**
 * Marker type of the results a {@link com.britetec.mplayer.mp3player.musicplayer.presenters.PresenterView} receives.
 */
public interface Result {
}
