/*
 * Connects an activity to the playback service and relays the service's broadcasts to registered
 * PlaybackListeners. onCreate binds to the service and creates the receiver; when the connection
 * arrives, the binder interface is stored in the static PlaybackController.service shared across
 * the app. onStart registers the receiver for five service actions, and the receiver maps each one
 * to notifyMetaChanged, notifyRefresh, notifyPlaylistChanged or an error toast, with each notify
 * method fanning out over the listener list. onDestroy unbinds, unregisters and clears the
 * listeners. The options menu routes to the sleep timer picker, equalizer, a delayed shuffle,
 * settings, sharing and search.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.AudioPlayBackService;
import com.britetec.mplayer.mp3player.musicplayer.BeatsService;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.controls.QuickControlsFragment;
import com.britetec.mplayer.mp3player.musicplayer.listeners.PlaybackListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Binds to the playback service and forwards playback broadcasts to the registered listeners.
 */

public class PlaybackActivity extends ThemedActivity implements
        ServiceConnection, PlaybackListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Filled through addPlaybackListener, called in insertion order by each notify method, and
     * emptied only in onDestroy.
     */
    private final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    protected QuickControlsFragment sleepTimer;
    protected AppSettings settings;
    /**
     * Held from binding until onDestroy, then set to null so the unbind happens only once.
     */
    private PlaybackController.ServiceToken serviceToken;
    /**
     * Created in onCreate, registered in onStart and unregistered only in onDestroy.
     */
    private PlaybackStatusReceiver receiver;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is asynchronous, so onServiceConnected arrives later and listeners can be
        // notified before the service is available.
        serviceToken = PlaybackController.bindToService(this, this);
        receiver = new PlaybackStatusReceiver(this);
        // Makes the hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onStart() {
        super.onStart();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayBackService.PLAYSTATE_CHANGED);
        filter.addAction(AudioPlayBackService.META_CHANGED);
        filter.addAction(AudioPlayBackService.REFRESH);
        filter.addAction(AudioPlayBackService.PLAYLIST_CHANGED);
        filter.addAction(AudioPlayBackService.TRACK_ERROR);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets listeners redraw from the current playback state each time the activity returns to
        // the foreground.
        notifyMetaChanged();
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // Stores the service in a static field that the whole app reads; notifying afterwards lets
        // listeners that drew before the connection catch up.
        PlaybackController.service = BeatsService.BeatsServiceStub.asInterface(service);
        notifyMetaChanged();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        // Null marks the service as gone for any code that reads the static field.
        PlaybackController.service = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceToken != null) {
            PlaybackController.unbindFromService(serviceToken);
            serviceToken = null;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets destroy finish and still clear the listeners.
        try {
            unregisterReceiver(receiver);
        } catch (final Throwable ignored) {
        }
        listeners.clear();
    }

    @Override
    public void notifyMetaChanged() {
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.notifyMetaChanged();
            }
        }
    }

    @Override
    public void notifyRefresh() {
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.notifyRefresh();
            }
        }
    }

    @Override
    public void notifyPlaylistChanged() {
        for (PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.notifyPlaylistChanged();
            }
        }
    }

    public void addPlaybackListener(PlaybackListener listener) {
        // The activity is itself a PlaybackListener, so adding it would make each notify method
        // call itself without end; subclasses override the notify methods instead. Nulls are
        // ignored, and a duplicate is added again and notified twice.
        if (listener == this) {
            throw new UnsupportedOperationException("Override the method, don't add a listener");
        } else if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sleep_timer:
                showSleepTimerDialog();
                return true;
            case R.id.action_equalizer:
                NavigationHelper.openEqualizer(this);
                return true;
            case R.id.action_shuffle:
                // Posted on a new Handler for the current looper and run 80 ms later, after the
                // menu selection has returned.
                new Handler().postDelayed(new ShuffleRunnable(this), 80);
                return true;
            case R.id.action_settings:
                NavigationHelper.openSettings(this);
                return true;
            case R.id.action_share:
                MusicUtils.shareApp(this);
                // sharing also passes the item on to the default handling
                return super.onOptionsItemSelected(item);
            case R.id.action_search:
                NavigationHelper.openSearch(this);
                return true;
            // The toolbar home button behaves like back.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showSleepTimerDialog() {
        Calendar calendar = Calendar.getInstance();
        // Opens at the current hour and minute in 12-hour mode; the listener passed here is
        // replaced below by SleepTimerTimeSetListener, which receives the chosen time.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                false);
        tpd.setTitle("Set sleep timer");
        tpd.setOnCancelListener(new TimePickerCancelListener(this));
        tpd.setOnTimeSetListener(new SleepTimerTimeSetListener(this));
        tpd.setAccentColor(AppSettings.getInstance(this).getAccentColor());
        // Uses the platform fragment manager rather than the support one.
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        //not needed
    }

    public void attachPanelSlideListener(SlidingUpPanelLayout slidingUpPanelLayout) {
        // Replaces any slide listener the panel already had with one bound to this activity.
        slidingUpPanelLayout.setPanelSlideListener(new SlidingPanelListener(this));
    }

    /**
     * Static, with a weak reference, so the registered receiver does not keep a destroyed activity
     * alive; once the activity is collected, broadcasts are dropped.
     */
    private static final class PlaybackStatusReceiver extends BroadcastReceiver {

        private final WeakReference<PlaybackActivity> activityRef;

        public PlaybackStatusReceiver(final PlaybackActivity activity) {
            activityRef = new WeakReference<PlaybackActivity>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            PlaybackActivity activity = activityRef.get();
            if (activity != null) {
                if (action.equals(AudioPlayBackService.META_CHANGED)) {
                    activity.notifyMetaChanged();
                } else if (action.equals(AudioPlayBackService.PLAYSTATE_CHANGED)) {
                    // Listeners redraw their play/pause state from the same callback.
                    activity.notifyMetaChanged();
                } else if (action.equals(AudioPlayBackService.REFRESH)) {
                    activity.notifyRefresh();
                } else if (action.equals(AudioPlayBackService.PLAYLIST_CHANGED)) {
                    activity.notifyPlaylistChanged();
                } else if (action.equals(AudioPlayBackService.TRACK_ERROR)) {
                    // TRACK_ERROR only shows a toast naming the track from the trackname extra; no
                    // listener is notified.
                    Toast.makeText(activity, "Error Playing track " + intent.getStringExtra("trackname"),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
