/*
 * Turns the user's drags on the now-playing seek bar into seeks and keeps the elapsed-time text in
 * step, while ProgressUpdateTask moves the same bar and text from the playing position.
 */
package com.britetec.mplayer.mp3player.musicplayer.nowplaying;

import android.widget.SeekBar;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final NowPlayingFragment fragment;

    SeekBarListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's drags seek; the progress loop's own updates arrive with fromUser false.
        if (fromUser) {
            PlaybackController.seek(progress);
            // progress is in milliseconds, since ProgressUpdateTask sets it from position(), so a
            // drag to 90500 passes 90 seconds.
            fragment.elapsedText.setText(MusicUtils.makeTimeString(seekBar.getContext(), progress / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
