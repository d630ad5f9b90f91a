package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

import com.britetec.mplayer.mp3player.musicplayer.R;

/**
 * The app's settings, kept in the default SharedPreferences file, the same file the settings
 * screen (R.xml.preference_setting) writes. Keys named in that XML hold the values the screen
 * stores; the other keys are used only through this class. MainTabsFragment reads the tab keys
 * (show_* and *_order) itself, and FragmentSource.visibleScreenKey is another key of this file.
 */
public class AppSettings {

    // Keys of R.xml.preference_setting
    private static final String KEY_GENERAL_THEME = "general_theme";
    private static final String KEY_PRIMARY_COLOR = "primary_color";
    private static final String KEY_ACCENT_COLOR = "accent_color";
    private static final String KEY_COLORED_NAV_BAR = "should_color_navigation_bar";
    private static final String KEY_EQUALIZER_TYPE = "equalizer_type";
    private static final String KEY_LOCK_SCREEN_ART = "lock_screen_art";
    private static final String KEY_TRACK_DURATION_CUTOFF = "exclude_track_duration_cutoff";

    // Keys used only through this class
    private static final String KEY_OPEN_LAST_PAGE = "open_last_page";
    private static final String KEY_START_PAGE_INDEX = "start_page_index";
    private static final String KEY_TINTED_TOOLBAR = "tinted_toolbar";
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_ACTIVITY_ANIMATION = "activity_animation";
    private static final String KEY_SHARED_TRANSITION = "shared_transition";
    private static final String KEY_BLUR_EFFECT = "blur_effect";
    private static final String KEY_RECREATE_REQUIRED = "recreate_required";
    private static final String KEY_SEARCH_CLOSED = "search_closed";
    private static final String KEY_LAST_REFRESH = "last_update_check";
    private static final String KEY_SONG_SORT_ORDER = "song_sort_order";
    private static final String KEY_ALBUM_SONG_SORT_ORDER = "album_song_sort_order";
    private static final String KEY_LAST_ADDED_CUTOFF = "last_added_cutoff";
    private static final String KEY_AUTO_PLAYLIST_VISIBLE = "auto_playlist_visible";
    private static final String KEY_RATED_HIGH = "rated_high";
    private static final String KEY_RATED_LOW = "rated_low";
    private static final String KEY_NOW_PLAYING_STYLE = "now_playing_style";

    // Values of the list preferences
    private static final String THEME_LIGHT = "light";
    private static final String THEME_DARK = "dark";
    private static final String EQUALIZER_BUILTIN = "builtin";
    private static final String EQUALIZER_SYSTEM = "system";

    private static AppSettings instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * One instance per application context; it is built again only when the application context
     * changes (a new process state, e.g. between tests).
     */
    public static synchronized AppSettings getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new AppSettings(appContext);
        }
        return instance;
    }

    // Theme

    public int getThemeRes() {
        return isDarkTheme() ? R.style.Theme_AudioBeats_Dark : R.style.Theme_AudioBeats_Light;
    }

    /**
     * Dark only when "general_theme" holds "dark"; nothing stored means the light theme, the
     * list's default.
     */
    public boolean isDarkTheme() {
        return THEME_DARK.equals(preferences.getString(KEY_GENERAL_THEME, THEME_LIGHT));
    }

    /**
     * Stores the theme value ("light" or "dark") at once, so an activity that compares getThemeRes
     * right after sees the new theme.
     */
    public void setGeneralTheme(Context context, String theme) {
        preferences.edit().putString(KEY_GENERAL_THEME, theme).apply();
    }

    public int getPrimaryColor() {
        return preferences.getInt(KEY_PRIMARY_COLOR, ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setPrimaryColor(int color) {
        preferences.edit().putInt(KEY_PRIMARY_COLOR, color).apply();
    }

    public int getPrimaryColorDark() {
        return ColorUtils.darken(getPrimaryColor());
    }

    public int getAccentColor() {
        return preferences.getInt(KEY_ACCENT_COLOR, ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setAccentColor(int color) {
        preferences.edit().putInt(KEY_ACCENT_COLOR, color).apply();
    }

    /**
     * The tab strip indicator follows the accent colour.
     */
    public int getIndicatorColor() {
        return getAccentColor();
    }

    public boolean isColoredNavBar() {
        return preferences.getBoolean(KEY_COLORED_NAV_BAR, false);
    }

    /**
     * Stores the "colour the navigation bar" switch.
     */
    public void setColoredNavBar(boolean enabled) {
        preferences.edit().putBoolean(KEY_COLORED_NAV_BAR, enabled).apply();
    }

    /**
     * When true, toolbar title and icons take a colour that contrasts with the primary colour;
     * otherwise they stay white.
     */
    public boolean isTintedToolbar() {
        return preferences.getBoolean(KEY_TINTED_TOOLBAR, false);
    }

    /**
     * The free colour chooser is the premium one; others get the fixed palette.
     */
    public boolean useFullColorChooser() {
        return isPremium();
    }

    // Purchases and rating

    public boolean isPremium() {
        return preferences.getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        preferences.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    public void setRatedHigh(boolean rated) {
        preferences.edit().putBoolean(KEY_RATED_HIGH, rated).apply();
    }

    public void setRatedLow(boolean rated) {
        preferences.edit().putBoolean(KEY_RATED_LOW, rated).apply();
    }

    // Navigation and effects

    public boolean isActivityAnimationEnabled() {
        return preferences.getBoolean(KEY_ACTIVITY_ANIMATION, true);
    }

    public boolean isSharedTransitionEnabled() {
        return preferences.getBoolean(KEY_SHARED_TRANSITION, true);
    }

    public boolean isBlurEnabled() {
        return preferences.getBoolean(KEY_BLUR_EFFECT, true);
    }

    /**
     * The app's own equalizer unless "equalizer_type" holds "system".
     */
    public boolean isBuiltInEqualizerEnabled() {
        return EQUALIZER_BUILTIN.equals(preferences.getString(KEY_EQUALIZER_TYPE, EQUALIZER_BUILTIN));
    }

    public boolean isLockScreenArtEnabled() {
        return preferences.getBoolean(KEY_LOCK_SCREEN_ART, true);
    }

    /**
     * The now-playing style chosen in the style selector, as NavigationHelper.createBeatsFragment
     * takes it: "beats1" or "beats2" (the default).
     */
    public String getNowPlayingStyle() {
        return preferences.getString(KEY_NOW_PLAYING_STYLE, "beats2");
    }

    public void setNowPlayingStyle(String style) {
        preferences.edit().putString(KEY_NOW_PLAYING_STYLE, style).apply();
    }

    // Start page

    /**
     * True when the start page setting is "last opened" (also when nothing is stored, the list's
     * default); the main tabs then store the current page on each pause.
     */
    public boolean isPageRestoreEnabled() {
        return preferences.getBoolean(KEY_OPEN_LAST_PAGE, true);
    }

    public void setOpenLastPage(boolean openLastPage) {
        preferences.edit().putBoolean(KEY_OPEN_LAST_PAGE, openLastPage).apply();
    }

    /**
     * The pager position the main tabs open at: the fixed page chosen in settings, or the last
     * page seen when restore is on (-1 before any page was stored; the pager clamps it to 0).
     */
    public int getStartPage() {
        return preferences.getInt(KEY_START_PAGE_INDEX, 0);
    }

    public void setStartPageIndex(int index) {
        preferences.edit().putInt(KEY_START_PAGE_INDEX, index).apply();
    }

    public boolean isRecreateRequired() {
        return preferences.getBoolean(KEY_RECREATE_REQUIRED, false);
    }

    public void setRecreateRequired(boolean required) {
        preferences.edit().putBoolean(KEY_RECREATE_REQUIRED, required).apply();
    }

    public void setSearchClosed(boolean closed) {
        preferences.edit().putBoolean(KEY_SEARCH_CLOSED, closed).apply();
    }

    /**
     * Time of the last library/version check, in epoch milliseconds.
     */
    public void setLastRefresh(long time) {
        preferences.edit().putLong(KEY_LAST_REFRESH, time).apply();
    }

    // Library

    /**
     * MediaStore ORDER BY clause for the song list.
     */
    public String getSongSortOrder() {
        return preferences.getString(KEY_SONG_SORT_ORDER, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    public void setSongSortOrder(String sortOrder) {
        preferences.edit().putString(KEY_SONG_SORT_ORDER, sortOrder).apply();
    }

    /**
     * MediaStore ORDER BY clause for the songs of one album.
     */
    public String getSortOrder() {
        return preferences.getString(KEY_ALBUM_SONG_SORT_ORDER, MediaStore.Audio.Media.TRACK);
    }

    public void setSortOrder(String sortOrder) {
        preferences.edit().putString(KEY_ALBUM_SONG_SORT_ORDER, sortOrder).apply();
    }

    /**
     * Songs shorter than this many milliseconds are hidden; 0 keeps all.
     */
    public int getTrackDurationCutoff() {
        return preferences.getInt(KEY_TRACK_DURATION_CUTOFF, 0);
    }

    public void setTrackDurationCutoff(int millis) {
        preferences.edit().putInt(KEY_TRACK_DURATION_CUTOFF, millis).apply();
    }

    /**
     * Songs added before this time (epoch milliseconds) are left out of "last added"; 0 means no
     * limit.
     */
    public long getLastAddedCutoff() {
        return preferences.getLong(KEY_LAST_ADDED_CUTOFF, 0);
    }

    public void setLastAddedCutoff(long millis) {
        preferences.edit().putLong(KEY_LAST_ADDED_CUTOFF, millis).apply();
    }

    public boolean isAutoPlaylistVisible() {
        return preferences.getBoolean(KEY_AUTO_PLAYLIST_VISIBLE, true);
    }

    public void setAutoPlaylistVisible(boolean visible) {
        preferences.edit().putBoolean(KEY_AUTO_PLAYLIST_VISIBLE, visible).apply();
    }
}
