/*
 * Turns a time of day picked in the dialog into a sleep-timer delay. It finds the next moment with
 * that hour, minute and second, subtracts the current time, passes the delay to
 * PlaybackController.setSleepTimer, and shows the length in a toast.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.util.Log;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

class SleepTimerTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final PlaybackActivity activity;

    SleepTimerTimeSetListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // The calendar starts at the current date and time. Only hour, minute and second are
        // replaced; a time already past today is moved to tomorrow.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // MILLISECOND is not reset, so the target keeps the current milliseconds: picking 22:30:00
        // at 22:00:00.400 targets 22:30:00.400.
        calendar.set(Calendar.SECOND, second);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            // Calendar.add carries over into month and year, so a past time picked on the last day
            // of a month lands on the first day of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        AppLog.log("SLEEP TIMER", "In millis :" + calendar.getTimeInMillis() + " BaseActivity()");
        AppLog.log("SLEEP TIMER", "In HH:MM:SS :" + calendar.getTime()+ " BaseActivity()");

        // At 22:00:00 a pick of 22:30:00 gives 1,800,000 ms, and a pick of 21:30:00 gives
        // 84,600,000 ms.
        long timerInMillis = calendar.getTimeInMillis() - System.currentTimeMillis();
        PlaybackController.setSleepTimer(timerInMillis,false);
        // Integer division turns the delay into whole seconds and drops the remainder before
        // formatting; for example, 1,799,600 ms becomes 1799 s.
        String message = "Sleep timer is set for " + MusicUtils.makeTimeString(activity, timerInMillis/1000);
        Toast.makeText(activity,message , Toast.LENGTH_LONG).show();

        if(AppState.debug) Log.d("TimePicker",hourOfDay + " " + minute + " " + second + " selected");
    }
}
