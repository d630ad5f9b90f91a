package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.DialogInterface;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;

/**
 * Cancelling the picker clears a sleep timer that was set. It writes a log line only when
 * AppState.debug is on.
 */
class TimePickerCancelListener implements DialogInterface.OnCancelListener {

    final PlaybackActivity activity;

    TimePickerCancelListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (AppState.debug) AppLog.log("TimePicker", "Dialog was cancelled");
        PlaybackController.cancelSleepTimer();
    }
}
