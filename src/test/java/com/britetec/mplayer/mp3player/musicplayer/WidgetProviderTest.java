/*
 * Checks that a four-by-one home-screen widget's buttons reach a Robolectric-built playback
 * service and that the widget then shows the current song and play state. The test binds the
 * static PlaybackController.service to the service's binder, queues two songs and creates the
 * widget. press() clicks a button, passes the started service intent to the service and drains the
 * main looper, so the widget update is in place before text() and icon() read the views back.
 */
package com.britetec.mplayer.mp3player.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.widgetprovider.WidgetSize41Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in the test; press() sends intents through it, so it must exist before the first
     * press.
     */
    private ServiceController<AudioPlayBackService> controller;
    private ShadowAppWidgetManager widgets;
    /**
     * Id returned by createWidget; every view lookup in the helpers goes through it.
     */
    private int widgetId;

    @Test
    public void buttonsReachTheServiceAndTheWidgetShowsTheSong() {
        // Two songs are added so skip-next has a second track to move to; ids holds their audio
        // ids in queue order.
        long[] ids = AudioPlayBackServiceTest.addSongs(app, 2);
        controller = Robolectric.buildService(AudioPlayBackService.class).create();
        // PlaybackController calls act on whatever this static field holds, so it is bound to this
        // service's binder and reset to null at the end.
        PlaybackController.service = BeatsService.BeatsServiceStub.asInterface(controller.get().onBind(new Intent()));
        // Starts at queue position 0, "Song 0", so the first play press pauses it.
        PlaybackController.playAll(app, ids, 0, -1, MusicUtils.ListSource.NA, false);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgetId = widgets.createWidget(WidgetSize41Provider.class, R.layout.widget_size_four_by_one);

        press(R.id.notification_play);
        assertFalse(PlaybackController.isPlaying());
        assertEquals("Song 0", text(R.id.notification_title));
        assertEquals(R.drawable.ic_play_white_36dp, icon(R.id.notification_play));

        // Skipping moves to index 1 and keeps playing, so the button shows the pause drawable.
        press(R.id.notification_skip_next);
        assertTrue(PlaybackController.isPlaying());
        assertEquals("Song 1", text(R.id.notification_title));
        assertEquals("Artist, Album", text(R.id.notification_album_name));
        assertEquals(R.drawable.ic_pause_white_36dp, icon(R.id.notification_play));
        // Sent to the widget by name too, as manifest receivers miss implicit broadcasts.
        boolean named = false;
        // named ends true if any broadcast the app sent was addressed to the provider class.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            named |= intent.getComponent() != null
                    && WidgetSize41Provider.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(named);
        PlaybackController.service = null;
    }

    /** Clicks the widget button and hands the service intent it sends to the service. */
    private void press(int buttonId) {
        // performClick fires the button's intent, which the shadow records as a started service
        // instead of delivering it.
        widgets.getViewFor(widgetId).findViewById(buttonId).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayBackService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        controller.withIntent(started).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        View view = widgets.getViewFor(widgetId).findViewById(id);
        // getCreatedFromResId gives the resource the drawable was loaded from, so it compares
        // directly with R.drawable ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
