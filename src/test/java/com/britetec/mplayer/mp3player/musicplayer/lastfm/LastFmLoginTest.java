/*
 * Drives the Last.fm login dialog end to end against a local test server that holds one user with
 * a known password. setUp starts the server and points the base URL system property at it before
 * taking the repository from the app component. tearDown moves the property away and stops the
 * server. Each test fills the dialog through login and clicks the positive button. It then polls
 * with waitFor until the asynchronous outcome appears: a stored username on success, or a failure
 * toast and no username on a wrong password.
 */
package com.britetec.mplayer.mp3player.musicplayer.lastfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.Dialogs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import lastfm.LastFmServer;

@RunWith(RobolectricTestRunner.class)
public class LastFmLoginTest {

    private LastFmServer server;
    private AppPreferences lastFm;

    @Before
    public void setUp() throws Exception {
        server = LastFmServer.start().addUser("alice", "secret");
        System.setProperty(AppPreferences.BASE_URL_PROPERTY, server.getUrl());
        lastFm = AppState.getInstance().getAppComponent().getRepository();
    }

    @After
    public void tearDown() {
        System.setProperty(AppPreferences.BASE_URL_PROPERTY, "http://127.0.0.1:9");
        server.stop();
    }

    @Test
    public void rightPasswordLogsInUntilLogout() throws Exception {
        login("alice", "secret");
        // The login answers asynchronously, so the username is polled rather than read right after
        // the click.
        waitFor(() -> lastFm.getUsername() != null);
        assertEquals("alice", lastFm.getUsername());

        // Logout goes through the client built for the app context, and the username is expected
        // to be cleared at once, with no waiting.
        lastFm.getClient(AppState.getInstance()).logout();
        assertNull(lastFm.getUsername());
    }

    @Test
    public void wrongPasswordTakesTheFailurePath() throws Exception {
        login("alice", "wrong");
        waitFor(() -> "Failed to Login".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lastFm.getUsername());
    }

    private void login(String user, String password) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Null is passed as the second argument, and the dialog is then fetched as the latest one
        // Robolectric saw shown.
        Dialogs.showLastFmLoginDialog(activity, null, lastFm);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lastfm_username)).setText(user);
        ((EditText) dialog.findViewById(R.id.lastfm_password)).setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about five
        // seconds in all, so callbacks posted to the main thread can run. The final assert reports
        // a timeout if the condition never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }
}
