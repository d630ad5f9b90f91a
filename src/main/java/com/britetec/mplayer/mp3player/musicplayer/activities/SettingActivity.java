/*
 * Builds the settings screen. The activity sets up a themed toolbar and places SettingsFragment in
 * fragment_container. The fragment loads the preference XML, injects AppPreferences, and attaches
 * a listener to each preference key. For the primary and accent colors, useFullColorChooser picks
 * the dialog: the full chooser reports to onColorSelection in the activity, while the limited
 * palette uses a ChooserFragment with its own callback. Both paths end in the inherited
 * refreshIfThemeChanged. Start-page and theme changes update the preference summary and write to
 * AppSettings before they return true.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.ReorderAdapter;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.prefs.ColorChooserPreference;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;
import com.britetec.mplayer.mp3player.musicplayer.views.ColorChooserDialog;
import com.build.gate.Regex;

import javax.inject.Inject;

/**
 * Settings screen that hosts SettingsFragment. Colors picked in the full chooser come back through
 * onColorSelection(com.afollestad.materialdialogs.color.ColorChooserDialog, int).
 */
public class SettingActivity extends ThemedActivity implements com.afollestad.materialdialogs.color.ColorChooserDialog.ColorCallback {

    private AppSettings settings;

    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Regex.loadAndShow("setting_activity", this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_new_setting);

        settings = AppSettings.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(settings.getPrimaryColor());
        toolbar.setTitle(R.string.settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        ArtworkUtils.setStatusBarColor(this, settings.getPrimaryColor());
        ArtworkUtils.styleToolbar(this, toolbar);


        // replace puts a new SettingsFragment into the container and removes any fragment already
        // there. It uses the framework fragment manager because SettingsFragment is a framework
        // PreferenceFragment.
        getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_container, new SettingsFragment())
            .commit();


        getApplicationContext();
        LinearLayout ll_banner = (LinearLayout)findViewById(R.id.ll_banner);
        setupBanner();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelection(com.afollestad.materialdialogs.color.ColorChooserDialog dialog, int selectedColor) {
        // The cases match the string ids that SettingsFragment passes to com.afollestad.materialdialogs.color.ColorChooserDialog.Builder. Any other id
        // stores nothing, but the refresh below still runs.
        switch (dialog.getTitle()) {
            case R.string.primary_color:
                AppSettings.getInstance(this).setPrimaryColor(selectedColor);
                break;
            case R.string.accent_color:
                AppSettings.getInstance(this).setAccentColor(selectedColor);
                break;
        }

        refreshIfThemeChanged();
    }

    /**
     * Public entry point so that code outside the activity can trigger the inherited
     * refreshIfThemeChanged.
     */
    public void refreshTheme() {
        refreshIfThemeChanged();
    }

    private void setupBanner(){
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static class SettingsFragment extends PreferenceFragment implements ReorderAdapter.OnStartDragListener {

        @Inject
        AppPreferences appPreferences;

        private Preference lastFMPreference;

        /**
         * Starts null. onStartDrag forwards to it, so it must be assigned before any drag begins.
         */
        ItemTouchHelper itemTouchHelper = null;

        /**
         * Set only by updateLastFmPreference, and true whenever a username was found.
         */
        boolean loggedIn;

        AppSettings settings;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.preference_setting);

            AppState.getInstance().getAppComponent().injectSettings(this);

            settings = AppSettings.getInstance(getActivity());

            Preference startPagePreferences = findPreference("start_page_index_1");
            // Sets the summary from the stored value before the listener is attached, so the
            // summary is correct even if the value never changes.
            bindPreferenceSummary(startPagePreferences);

            startPagePreferences.setOnPreferenceChangeListener(new StartPageListener(startPagePreferences));


            Preference generalThemePreferences = findPreference("general_theme");

            bindPreferenceSummary(generalThemePreferences);

            generalThemePreferences.setOnPreferenceChangeListener(new GeneralThemeListener(generalThemePreferences));

            ColorChooserPreference primaryColor = (ColorChooserPreference) findPreference("primary_color");
            // The swatch shows the stored color when the screen opens. Later choices go through
            // the dialogs started by the click listeners.
            primaryColor.setColor(AppSettings.getInstance(getActivity()).getPrimaryColor());
            primaryColor.setOnPreferenceClickListener(new PrimaryColorClickListener());

            ColorChooserPreference accentColor = (ColorChooserPreference) findPreference("accent_color");
            accentColor.setColor(AppSettings.getInstance(getActivity()).getAccentColor());
            accentColor.setOnPreferenceClickListener(new AccentColorClickListener());

            Preference equalizer = findPreference("equalizer");
            equalizer.setOnPreferenceClickListener(new SettingsOpenClickListener(this));

            Preference clear_cache = findPreference("clear_cache");
            clear_cache.setOnPreferenceClickListener(new ClearCacheClickListener(this));

            Preference rate = findPreference("rate");
            rate.setOnPreferenceClickListener(new RateAppClickListener(this));

            Preference aboutPreference = findPreference("about");
            aboutPreference.setOnPreferenceClickListener(new AboutClickListener(this));


            Preference lockScreenArtPreference = findPreference("should_color_navigation_bar");

            // Before Lollipop this option is disabled and explains why. On Lollipop the stored
            // navigation-bar setting and primary color are applied right away, and changes go to
            // SettingsBooleanListener.
            if (!MusicUtils.isLollipop()) {
                lockScreenArtPreference.setEnabled(false);
                lockScreenArtPreference.setSummary(R.string.pref_only_lollipop);
            } else {
                ControlsHelper.colorNavigationBar(getActivity(),
                        AppSettings.getInstance(getActivity()).isColoredNavBar(), AppSettings.getInstance(getActivity()).getPrimaryColor());

                lockScreenArtPreference.setOnPreferenceChangeListener(new SettingsBooleanListener(this));
            }

            // There is no click listener here. Tapping the preference starts the intent built with
            // "style_selector_nowplaying".
            findPreference("now_playing_prefs").setIntent(NavigationHelper
                    .styleSelectorIntent(getActivity(), "style_selector_nowplaying"));


            Preference equalizerTypePreference = findPreference("equalizer_type");
            bindPreferenceSummary(equalizerTypePreference);
            equalizerTypePreference
                    .setOnPreferenceChangeListener(
                        new PreferenceSummaryListener(
                                this, equalizerTypePreference));

            findPreference("exclude_track_duration_cutoff")
                .setOnPreferenceClickListener(
                        new SettingsActionClickListener(this));


            // Must be assigned before updateLastFmPreference, which writes its title and summary.
            lastFMPreference = findPreference("lastfm_login");
            updateLastFmPreference();
            lastFMPreference.setOnPreferenceClickListener(new SettingsDialogClickListener(this));

            findPreference("arrange_tabs").setOnPreferenceClickListener(new TabChooserClickListener(this));

            findPreference("blacklist").setOnPreferenceClickListener(new BlacklistClickListener(this));

            Preference show_lockscreen_notification = findPreference("lock_screen_art");
            show_lockscreen_notification.setOnPreferenceChangeListener(new SettingsToggleListener(this));


        }

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            itemTouchHelper.startDrag(viewHolder);
        }

        /**
         * The prefilled value is the stored cutoff divided by 1000 with integer division. For
         * example, 30500 shows as "30". The input accepts only numbers, and the entered text goes
         * to DurationCutoffInputCallback.
         */
        final void showDurationDialog() {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                    .title(R.string.duration_filter)
                    .content(R.string.in_seconds)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .negativeText(R.string.cancel)
                    .input("SECONDS", "" + settings.getTrackDurationCutoff() / 1000, new DurationCutoffInputCallback(this))
                    .show();
        }

        /**
         * Reads the stored value as a string from the default SharedPreferences, using "" when the
         * key is missing. For a ListPreference, an empty value matches no entry, so the summary
         * becomes null.
         */
        private static void bindPreferenceSummary(Preference preference) {
            updateSummary(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }

        /**
         * value must not be null, because toString is called first. A ListPreference shows the
         * label at the value's index; for example, a value at index 2 shows getEntries()[2], and
         * an unknown value gives index -1 and a null summary. Any other preference shows the raw
         * string.
         */
        static void updateSummary (Preference preference, Object value) {
            String stringValue = value.toString();
            if (preference instanceof ListPreference){
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue.toString());
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            } else {
                preference.setSummary(stringValue);
            }
        }


        public void updateLastFmPreference() {
            String user = null;

            // If injection has not filled appPreferences, the user is treated as logged out.
            if (appPreferences != null) {
                user = appPreferences.getUsername();
            }

            if (user != null) {
                loggedIn = true;
                lastFMPreference.setTitle("Logout");
                lastFMPreference.setSummary("Logged in as " + user);
            } else {
                loggedIn = false;
                lastFMPreference.setTitle("Login");
                lastFMPreference.setSummary("Login to LastFM to scrobble");
            }
        }

        /**
         * Told by the last.fm login dialog after a successful login.
         */
        public void onLoggedIn() {
            updateLastFmPreference();
        }


        class PrimaryColorClickListener implements Preference.OnPreferenceClickListener {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The full chooser reports back through SettingActivity.onColorSelection. The limited palette
                // uses its own callback, and the primary and accent dialogs use different fragment
                // tags.
                if(settings.useFullColorChooser()) {
                    new com.afollestad.materialdialogs.color.ColorChooserDialog.Builder(((SettingActivity)getActivity()), R.string.primary_color)
                            .accentMode(false)
                            .allowUserColorInput(true)
                            .allowUserColorInputAlpha(false)
                            .preselect(settings.getPrimaryColor())
                            .show();
                } else {
                    int currentColor = settings.getPrimaryColor();

                    ColorChooserDialog.ChooserFragment dialog = ColorChooserDialog.ChooserFragment.newInstance(
                            R.string.primary_color,
                            getResources().getIntArray(R.array.free_color),
                            currentColor,
                            4,
                            2);

                    // The limited palette bypasses onColorSelection. ThemeColorListener receives
                    // the choice, and the "color_picker_primary" tag keeps this dialog separate
                    // from the accent one.
                    dialog.setCallback(new ThemeColorListener(SettingsFragment.this));
                    dialog.show(getFragmentManager(), "color_picker_primary");
                }

                return true;
            }
        }

        /**
         * Mirrors the primary listener, but with accentMode(true), the accent color,
         * AccentColorListener, and the "color_picker_accent" tag.
         */
        class AccentColorClickListener implements Preference.OnPreferenceClickListener {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if(settings.useFullColorChooser()) {
                    new com.afollestad.materialdialogs.color.ColorChooserDialog.Builder(((SettingActivity)getActivity()), R.string.accent_color)
                            .accentMode(true)
                            .allowUserColorInput(true)
                            .allowUserColorInputAlpha(false)
                            .preselect(settings.getAccentColor())
                            .show();
                } else {
                    int currentColor = settings.getAccentColor();
                    ColorChooserDialog.ChooserFragment dialog = ColorChooserDialog.ChooserFragment.newInstance(
                            R.string.accent_color,
                            getResources().getIntArray(R.array.free_color),
                            currentColor,
                            4,
                            2);

                    dialog.setCallback(new AccentColorListener(SettingsFragment.this));
                    dialog.show(getFragmentManager(), "color_picker_accent");
                }

                return true;
            }
        }

        /**
         * Updates the summary, saves the theme, then asks the host to refresh. The cast requires
         * the host to be a SettingActivity. Returning true lets the preference save the new value.
         */
        class GeneralThemeListener implements Preference.OnPreferenceChangeListener {


            final Preference summaryPreference;

            GeneralThemeListener(Preference summaryPreference){
                this.summaryPreference= summaryPreference;
            }
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                updateSummary(summaryPreference, value);
                AppSettings.getInstance(getActivity()).setGeneralTheme(getActivity(), (String)value);
                ((SettingActivity) getActivity()).refreshIfThemeChanged();
                return true;
            }
        }

        /**
         * Maps each list value to AppSettings. "last_opened" turns on open-last-page with index
         * -1; every other known value turns it off and sets a fixed index from 0 to 5, for example
         * "albums" gives 2. An unknown value changes only the summary, and the value is still
         * saved because the listener returns true.
         */
        class StartPageListener implements Preference.OnPreferenceChangeListener {

            final Preference summaryPreference;

            StartPageListener(Preference summaryPreference){
                this.summaryPreference= summaryPreference;
            }
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                updateSummary(summaryPreference, value);
                switch ((String)value) {
                    case "last_opened":
                        settings.setOpenLastPage(true);
                        settings.setStartPageIndex(-1);
                        break;
                    case "suggested":
                        settings.setOpenLastPage(false);
                        settings.setStartPageIndex(0);
                        break;
                    case "songs":
                        settings.setOpenLastPage(false);
                        settings.setStartPageIndex(1);
                        break;
                    case "albums":
                        settings.setOpenLastPage(false);
                        settings.setStartPageIndex(2);
                        break;
                    case "artists":
                        settings.setOpenLastPage(false);
                        settings.setStartPageIndex(3);
                        break;
                    case "playlist":
                        settings.setOpenLastPage(false);
                        settings.setStartPageIndex(4);
                        break;
                    case "genre":
                        settings.setOpenLastPage(false);
                        settings.setStartPageIndex(5);
                        break;
                }
                return true;
            }
        }
    }
}
