package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.britetec.mplayer.mp3player.musicplayer.activities.PlaybackActivity;

/**
 * Base of the now-playing styles that inflate their own layout (style "beats1"). Such a layout
 * holds the ids of beats_now_playing_2, so once the subclass's view exists (onViewCreated) they
 * are bound and wired as NowPlayingFragment does, except that previous and shuffle go through
 * DelayedPreviousClickListener and ShuffleToggleClickListener. Subclasses draw the shuffle and
 * repeat buttons.
 */
public abstract class NowPlayingBaseFragment extends NowPlayingFragment {

    /**
     * Registers for playback callbacks. The views are not bound yet: onCreateView calls this
     * before it returns its root.
     */
    void setupViews() {
        ((PlaybackActivity) getActivity()).addPlaybackListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        previousButton.setOnClickListener(new DelayedPreviousClickListener(this));
        shuffleButton.setOnClickListener(new ShuffleToggleClickListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        notifyMetaChanged();
    }

    /**
     * view shows the current song's art, blurred, at every song change (NowPlayingFragment's
     * notifyMetaChanged).
     */
    void bindBlurredArt(ImageView view) {
        blurredArt = view;
    }

    @Override
    public void notifyMetaChanged() {
        super.notifyMetaChanged();
        refreshShuffleButton();
        refreshRepeatButton();
    }

    public abstract void refreshShuffleButton();

    public abstract void refreshRepeatButton();
}
