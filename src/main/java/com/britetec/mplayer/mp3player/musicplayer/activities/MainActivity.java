package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.britetec.mplayer.mp3player.musicplayer.PlaybackController;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.api.SignupService;
import com.britetec.mplayer.mp3player.musicplayer.controls.QuickControlsFragment;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.MainNavigationActivity;
import com.britetec.mplayer.mp3player.musicplayer.permission.PermissionHelper;
import com.britetec.mplayer.mp3player.musicplayer.permission.PermissionListener;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppLog;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.google.android.gms.ads.InterstitialAd;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The launcher activity: a navigation drawer over the screen in fragment_container (the library
 * tabs first), the playing queue in a right-hand drawer, and a sliding panel with the mini player
 * that opens into the now-playing screen. It also answers the intents NavigationHelper, the
 * widgets and other apps send: navigate_album, navigate_artist, navigate_nowplaying and
 * ACTION_VIEW of an audio file.
 */
public class MainActivity extends PlaybackActivity implements MainNavigationActivity {

    /**
     * A screen that may use a back press itself (the library's contextual bar).
     */
    public interface BackPressListener {
        /**
         * Returns true when the press was used.
         */
        boolean handleBackPress();
    }

    DrawerLayout drawer;
    NavigationView navigationView;
    MainDrawerToggle drawerToggle;
    BackPressListener backPressListener;
    PermissionListener permissionListener;
    Runnable refreshRunnable;
    /**
     * Set while a screen opened by navigate_album or navigate_artist is shown: back then shows the
     * library instead of leaving.
     */
    boolean isBackBlocked;
    boolean libraryRefreshing;
    private boolean storageGranted;

    private Toolbar toolbar;
    private SlidingUpPanelLayout panel;
    private final Handler handler = new Handler();
    /**
     * The playback asked for by an ACTION_VIEW intent, run once the service is connected.
     */
    private Runnable pendingPlayback;
    private InterstitialAd interstitialAd;
    private BillingProcessor billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ControlsHelper.colorNavigationBar(this, AppSettings.getInstance(this).isColoredNavBar(),
                AppSettings.getInstance(this).getPrimaryColor());
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        panel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerToggle = new MainDrawerToggle(this, this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(drawerToggle);
        new MainSetupRunnable(this).run();
        // Taps on the open panel must not reach the screen beneath it.
        findViewById(R.id.sliding_panel).setOnClickListener(new MainEmptyClickListener(this));
        getSupportFragmentManager().addOnBackStackChangedListener(new MainBackStackListener(this));
        refreshRunnable = new MainRefreshRunnable(this);
        permissionListener = new MainRestartListener(this);

        storageGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (storageGranted) {
            new MainViewsTask(this).run();
            handler.post(new MainDataReadyTask(this));
        } else {
            // Nothing reads the library until access is granted, which restarts the activity;
            // refusing closes it (MainRestartListener).
            panel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            View grant = findViewById(R.id.grant_permission);
            grant.setOnClickListener(new MainStoragePermissionListener(this));
            findViewById(R.id.permission_view).setVisibility(View.VISIBLE);
            grant.performClick();
        }
        if (savedInstanceState == null) {
            handler.postDelayed(new MainDelayedTaskE(this), 1000L);
            handler.postDelayed(new MainLoadInterstitialTask(this), 2000L);
            SignupService.getInstance(this).checkVersion(new MainSyncListener(this));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        handler.post(new MainPlayerUpdateRunnable(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (storageGranted) {
            onDataReady();
        }
    }

    /**
     * The library can be read: shows the screen the launch intent asks for.
     */
    void onDataReady() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("navigate_album".equals(action)) {
            new MainAlbumTask(this).run();
        } else if ("navigate_artist".equals(action)) {
            new MainArtistTask(this).run();
        } else {
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                new MainLibraryFragmentRunnable(this).run();
            }
            if ("navigate_nowplaying".equals(action)) {
                openPlayer();
            } else if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
                pendingPlayback = new MainIntentRunnable(this);
                if (PlaybackController.service != null) {
                    runPendingPlayback();
                }
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        runPendingPlayback();
    }

    private void runPendingPlayback() {
        if (pendingPlayback != null) {
            Runnable playback = pendingPlayback;
            pendingPlayback = null;
            playback.run();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // PlaybackActivity's panel listener drives the mini player through this field.
        if (fragment instanceof QuickControlsFragment) {
            sleepTimer = (QuickControlsFragment) fragment;
        }
        // Also a library screen restored after the activity was recreated.
        if (fragment instanceof BackPressListener) {
            backPressListener = (BackPressListener) fragment;
        }
    }

    @Override
    public void setSupportActionBar(Toolbar bar) {
        super.setSupportActionBar(bar);
        // Screens that bring their own toolbar hide this activity's one.
        toolbar.setVisibility(bar == toolbar ? View.VISIBLE : View.GONE);
    }

    void setupNavigationDrawer(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        navigationView.inflateHeaderView(R.layout.nav_header).setOnClickListener(new MainDelayedClickListener(this));
    }

    void setupNavigationMenu(NavigationView navigationView) {
        navigationView.inflateMenu(R.menu.menu_drawer);
    }

    void handleNavigationItem(MenuItem item) {
        closePlayer();
        switch (item.getItemId()) {
            case R.id.nav_library:
                showTopScreen(toolbar);
                new MainLibraryFragmentRunnable(this).run();
                break;
            case R.id.nav_folders:
                new MainSyncRunnable(this).run();
                break;
            case R.id.nav_playlists:
                showTopScreen(toolbar);
                toolbar.setTitle(R.string.playlists);
                new MainHomeTask(this).run();
                break;
            case R.id.nav_settings:
                new MainDelayedClickListener(this).onClick(navigationView);
                break;
            case R.id.nav_about:
                new MainContextRunnable(this).run();
                break;
        }
    }

    /**
     * Leaves the screens stacked over the top-level one before another top-level screen replaces
     * it.
     */
    private void showTopScreen(Toolbar bar) {
        isBackBlocked = false;
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setSupportActionBar(bar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer on a top-level screen and goes back on any other.
        if (item.getItemId() == android.R.id.home) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !isBackBlocked) {
                drawer.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START) || drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawers();
        } else if (panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || panel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            closePlayer();
        } else if (backPressListener != null && backPressListener.handleBackPress()) {
            // The library's contextual bar was closed.
        } else if (isBackBlocked && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            isBackBlocked = false;
            new MainLibraryFragmentRunnable(this).run();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void openPlayer() {
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void closePlayer() {
        panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void showPlayQueue() {
        drawer.openDrawer(GravityCompat.END);
    }

    @Override
    public void navigateBack() {
        closePlayer();
    }

    /**
     * Brings the playback screens up to date after the playback an intent asked for started.
     */
    void refreshContent() {
        notifyMetaChanged();
        notifyRefresh();
    }

    /**
     * Reloads the library in a new sort order; changes within a second of a reload wait for the
     * next one.
     */
    void refreshSortOrder() {
        if (!libraryRefreshing) {
            libraryRefreshing = true;
            new MainLibraryFragmentRunnable(this).run();
            handler.postDelayed(new MainFlagResetRunnable(this), 1000L);
        }
    }

    /**
     * Restores a premium purchase from the billing service (outside) when the device has one;
     * purchases themselves go through PremiumDialog.
     */
    void initBilling() {
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            return;
        }
        billingClient = new BillingProcessor(this, "", new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {
                billingClient.loadOwnedPurchasesFromGoogle();
                AppSettings.getInstance(MainActivity.this).setPremium(
                        billingClient.isPurchased("audio_beats_premium_version"));
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                AppLog.logError(error);
            }
        });
    }

    /**
     * Sets up the app-opening interstitial; the ads SDK here is a stand-in that never loads one.
     */
    void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new MainInterstitialListener(this));
    }

    /**
     * The helper of the AdMob fallback; none until loadInterstitialAd ran.
     */
    static MainActivity getInterstitialHelper(MainActivity activity) {
        return activity.interstitialAd != null ? activity : null;
    }

    /**
     * Loads the AdMob fallback interstitial: the stand-in SDK has none to load.
     */
    void loadAdmobAd() {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (billingClient != null) {
            billingClient.release();
        }
        super.onDestroy();
    }

    /**
     * Purchases started by the billing dialog come back to the host activity; the dialog hands
     * them to the billing library.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        android.app.Fragment premium = getFragmentManager().findFragmentByTag("donation");
        if (premium != null) premium.onActivityResult(requestCode, resultCode, data);
        android.support.v4.app.Fragment donation = getSupportFragmentManager().findFragmentByTag("donation");
        if (donation != null) donation.onActivityResult(requestCode, resultCode, data);
    }
}
