/*
 * Each test starts a local BackendServer with a "current version" number, and puts its URL in the
 * system property that the app reads. The tests then drive AboutActivity, MainActivity or the
 * premium dialog. The HTTP replies come on a background thread, so waitFor alternates short sleeps
 * with main-looper runs until a condition holds or about 3 s have passed. After each test,
 * stopBackend shuts the server down and points the property at a closed port. The version tests
 * use 275 and 276 on the server; their names call these the same version and a newer one.
 */
package com.britetec.mplayer.mp3player.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.activities.AboutActivity;
import com.britetec.mplayer.mp3player.musicplayer.activities.BlacklistActivity;
import com.britetec.mplayer.mp3player.musicplayer.activities.MainActivity;
import com.britetec.mplayer.mp3player.musicplayer.dialog.PremiumDialog;
import com.britetec.mplayer.mp3player.musicplayer.testutil.MediaStoreFixture;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Sign-up and version server (through the stand-in), billing with no store, and the ad hooks. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    /**
     * This stays null in tests that start no server, and stopBackend skips those.
     */
    private BackendServer backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
            // This points the URL at a closed local port, so a later test that starts no server of
            // its own gets no answer.
            System.setProperty("signup.backend.url", "http://127.0.0.1:9");
        }
    }

    /**
     * BackendServer.start must come before the property is set, because the URL is taken from the
     * running server.
     */
    private void startBackend(int currentVersion) throws Exception {
        backend = BackendServer.start(currentVersion);
        System.setProperty("signup.backend.url", backend.getUrl());
    }

    /** Runs the main looper until done holds (the HTTP calls answer on a background thread). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This runs at most 300 rounds of a 10 ms sleep. It returns silently on timeout, so the
        // assert that follows is what reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Running the main looper delivers the results that the background thread posted to
            // it.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The field is returned so the caller can check its error text or see that it was cleared.
     */
    private EditText signUp(AboutActivity about, String address) {
        EditText email = about.findViewById(R.id.email);
        email.setText(address);
        about.findViewById(R.id.sign_up).performClick();
        return email;
    }

    private static boolean updateDialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown stay in the shadow's list after they are dismissed. The
            // update dialog is therefore matched only while it is showing and holds an R.id.update
            // view.
            if (dialog.isShowing() && dialog.findViewById(R.id.update) != null) {
                return true;
            }
        }
        return false;
    }

    /** Opens the launcher activity as StartApp.launch does, but with this test's server. */
    private Activity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.register();
        ShadowApplication shadowApp = shadowOf(app);
        // The permission is granted first, so the main screen can read the media store.
        shadowApp.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent bind = new Intent(app, AudioPlayBackService.class);
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayBackService.class),
                Robolectric.buildService(AudioPlayBackService.class, bind).create().get().onBind(bind));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void signingUpReachesTheServerAndThanks() throws Exception {
        startBackend(275);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        EditText email = signUp(about, "fan@example.com");
        // The first dialog that appears is expected to be the thank-you dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(Collections.singletonList("fan@example.com"), backend.getSubscribers());
        assertEquals(about.getString(R.string.thank_you),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // After a successful sign-up the field is cleared.
        assertEquals("", email.getText().toString());
    }

    @Test
    public void emptyOrMalformedAddressIsRefusedBeforeAnyCall() throws Exception {
        startBackend(275);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // Both refusals happen synchronously on the click, and the error texts are compared
        // literally.
        assertEquals("Email empty", signUp(about, "").getError().toString());
        assertEquals("Invalid Email", signUp(about, "fan@").getError().toString());
        // This gives any request that slipped through up to about 3 s to reach the server. Here
        // the timeout is the expected outcome.
        waitFor(() -> !backend.getSubscribers().isEmpty());

        assertTrue(backend.getSubscribers().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        startBackend(276);
        openMain();

        waitFor(OutsideServicesTest::updateDialogShown);

        assertTrue(updateDialogShown());
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        startBackend(275);
        Activity main = openMain();

        // The last_update_check preference shows that the version check has finished.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main).contains("last_update_check"));
        StartApp.settle(2500); // the billing and interstitial set-up, with no store and no ad

        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).contains("last_update_check"));
        assertFalse(updateDialogShown());
        // Besides showing no update dialog, the main screen must not close itself.
        assertFalse(main.isFinishing());
    }

    @Test
    public void premiumDialogWithNoStoreBuysNothingAndRestoresNothing() throws Exception {
        startBackend(275);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        PremiumDialog dialog = PremiumDialog.newInstance();
        dialog.show(about.getFragmentManager(), "donation");
        // Running the pending transaction shows the dialog now, rather than on a later looper
        // pass.
        about.getFragmentManager().executePendingTransactions();
        // Setting up billing with no store reports play_service_not_available as a toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(about.getString(R.string.play_service_not_available), ShadowToast.getTextOfLatestToast());

        dialog.getDialog().findViewById(R.id.update_premium_2).performClick();
        ShadowLooper.idleMainLooper();
        // With no store, the buy button starts no activity for a result.
        assertNull(shadowOf(about).getNextStartedActivityForResult());

        dialog.getDialog().findViewById(R.id.ttv_restore).performClick();
        assertEquals(about.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());
        // Restoring finds nothing, the dialog stays open and premium stays off.
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(AppSettings.getInstance(about).isPremium());
    }

    @Test
    public void screenWithAnAdHookStillOpens() {
        // No server is started here, and the library is empty.
        Activity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();

        assertFalse(blacklist.isFinishing());
        // The empty-state view being shown proves that the screen laid out its content.
        assertTrue(blacklist.findViewById(R.id.tv_zero_state_empty).isShown());
    }
}
