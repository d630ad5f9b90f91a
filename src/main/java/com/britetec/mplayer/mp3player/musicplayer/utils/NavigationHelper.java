/*
 * Switches the visible screen in two ways. Detail screens are added as fragments over the one held
 * in R.id.fragment_container, which is hidden, and the change is pushed on the back stack.
 * Standalone screens are opened by starting activities with intents. AppSettings steers both
 * paths: its shared-transition flag picks shared-element, fade or sliding fragment animations, and
 * its activity-animation flag adds FLAG_ACTIVITY_NO_ANIMATION to intents. Each method that runs a
 * fragment transaction casts the given Activity to AppCompatActivity, so callers must pass one,
 * and many entry points record a named event through Analytics.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.AboutActivity;
import com.britetec.mplayer.mp3player.musicplayer.activities.MainActivity;
import com.britetec.mplayer.mp3player.musicplayer.activities.SearchActivity;
import com.britetec.mplayer.mp3player.musicplayer.activities.SettingActivity;
import com.britetec.mplayer.mp3player.musicplayer.activities.StyleSelectorActivity;
import com.britetec.mplayer.mp3player.musicplayer.fragments.AlbumDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.ArtistDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.FolderDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.FolderListFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.GenreDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.fragments.PlaylistDetailFragment;
import com.britetec.mplayer.mp3player.musicplayer.model.NamedEntity;
import com.britetec.mplayer.mp3player.musicplayer.nowplaying.NowPlayingControlsFragment;
import com.britetec.mplayer.mp3player.musicplayer.nowplaying.NowPlayingFragment;
import com.britetec.mplayer.mp3player.musicplayer.transitions.SharedElementTransition;
import com.britetec.mplayer.mp3player.musicplayer.Analytics;
import com.britetec.mplayer.mp3player.musicplayer.service.EqualizerActivity;
import com.britetec.mplayer.mp3player.musicplayer.tageditor.TagEditorActivity;

public class NavigationHelper {

    /**
     * Opens an album's detail fragment and, when possible, animates the tapped view into it. With
     * shared transitions off it hands over to openAlbumDetail's sliding animation and returns
     * before the log call. Otherwise it fades on pre-Lollipop devices or when no view/name pair is
     * given. If a pair is given, its view is registered as a shared element under the pair's name,
     * that name is also passed to the new fragment, and the inflated image_transform becomes the
     * fragment's enter transition.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openAlbumWithTransition(Activity activity, long album_id, Pair<View, String> transitionPair) {

        if (!AppSettings.getInstance(activity).isSharedTransitionEnabled()) {
            openAlbumDetail(activity, album_id);
            return;
        }

        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        if (!MusicUtils.isLollipop() || transitionPair == null || !AppSettings.getInstance(activity).isSharedTransitionEnabled()) {
            applyFadeAnimations(ft);
            fragment = AlbumDetailFragment.newInstance(album_id, false, null);
        } else {
            Transition ndt = TransitionInflater.from(activity).inflateTransition(R.transition.image_transform);
            // The shared element only finds a target if a view in the new fragment carries the
            // same transition name as transitionPair.second.
            ft.addSharedElement(transitionPair.first, transitionPair.second);
            fragment =AlbumDetailFragment.newInstance(album_id, true, transitionPair.second);
            fragment.setSharedElementEnterTransition(ndt);
        }

        // Hiding rather than replacing keeps the current fragment and its view in place
        // underneath. addToBackStack makes Back undo both the hide and the add, so the earlier
        // screen reappears as it was. commit() throws IllegalStateException if it runs after the
        // activity has saved its state.
        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(null).commit();
        Analytics.logEvent(activity, "Album detail");
    }

    /**
     * Sliding version with no shared element, passing the same false/null arguments as the fade
     * path above.
     */
    public static void openAlbumDetail(Activity activity, long album_id) {
        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        AlbumDetailFragment fragment = AlbumDetailFragment.newInstance(album_id, false, null);
        applySlidingAnimations(ft);

        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(null).commit();
    }

    /**
     * Arguments are enter, exit, pop-enter and pop-exit in that order: the sliding_left pair plays
     * when the transaction commits, and the sliding_right pair plays when Back pops it.
     */
    private static void applySlidingAnimations(FragmentTransaction ft) {
        ft.setCustomAnimations(R.anim.sliding_left_enter, R.anim.sliding_left_exit, R.anim.sliding_right_enter, R.anim.sliding_right_exit);
    }

    /**
     * Genre detail never adds a shared element; it fades when shared transitions are enabled and
     * slides otherwise.
     */
    public static void openGenreDetail(Activity activity, NamedEntity named) {
        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        applyNavigationAnimations(activity, ft);

        Fragment fragment = GenreDetailFragment.newInstance(named,false, null);
        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(null).commit();
    }


    /**
     * The same fade pair serves both directions, so Back looks like the forward step.
     */
    private static void applyFadeAnimations(FragmentTransaction ft) {
        ft.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out,
                R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Same flow as openAlbumWithTransition but keyed by artist id. Unlike the album case, the
     * disabled-transition fallback openArtistDetail logs its own Artist detail event.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openArtistWithTransition(Activity activity, long artist_id,
                                                Pair<View, String> transitionPair) {

        if (!AppSettings.getInstance(activity).isSharedTransitionEnabled()) {
            openArtistDetail(activity, artist_id);
            return;
        }
        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        if (!MusicUtils.isLollipop() || transitionPair == null || !AppSettings.getInstance(activity).isSharedTransitionEnabled()) {
            applyFadeAnimations(ft);
            fragment = ArtistDetailFragment.newInstance(artist_id, false, null);
        } else {
            Transition ndt = TransitionInflater.from(activity).inflateTransition(R.transition.image_transform);
            ft.addSharedElement(transitionPair.first, transitionPair.second);
            fragment = ArtistDetailFragment.newInstance(artist_id, true, transitionPair.second);
            fragment.setSharedElementEnterTransition(ndt);
        }

        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(null).commit();
        Analytics.logEvent(activity, "Artist detail");
    }

    /**
     * Sliding, non-shared path used when shared transitions are turned off.
     */
    public static void openArtistDetail(Activity activity, long artist_id) {
        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        ArtistDetailFragment albumFragment = ArtistDetailFragment.newInstance(artist_id, false, null);
        applySlidingAnimations(ft);

        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container,albumFragment);
        ft.addToBackStack(null).commit();
        Analytics.logEvent(activity, "Artist detail");
    }

    /**
     * Only the Activity is used here. The two ids, the type, the adapter position and the name all
     * go straight into PlaylistDetailFragment.newInstance, with false/null for no shared element.
     */
    public static void openPlaylistDetail(Activity activity, String playlistName, long playlist_id, String playlist_type, long id, int adapterPosition) {
        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        applyNavigationAnimations(activity, ft);
        Fragment playlistFragment = PlaylistDetailFragment.newInstance(id, playlist_id, playlist_type, adapterPosition, false, null,playlistName);

        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container,playlistFragment);
        // commitAllowingStateLoss lets this run after the activity saved its state, where commit()
        // would throw. The cost is that the transaction can be dropped if the activity is then
        // recreated.
        ft.addToBackStack(null).commitAllowingStateLoss();
        Analytics.logEvent(activity, "Playlist detail");
    }

    /**
     * Same flow as the album and artist versions, keyed by a folder path string. On the
     * shared-element path it also gives the fragment currently in the container a
     * SharedElementTransition as its shared-element return transition and a Fade as its exit
     * transition before that fragment is hidden. That path needs a fragment in the container;
     * otherwise findFragmentById returns null and the calls throw NullPointerException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openFolderWithTransition(Activity activity, String folderPath,
                                                Pair<View, String> transitionPair) {

        if (!AppSettings.getInstance(activity).isSharedTransitionEnabled()) {
            openFolderDetail(activity, folderPath);
            return;
        }

        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        if (!MusicUtils.isLollipop() || transitionPair == null || !AppSettings.getInstance(activity).isSharedTransitionEnabled()) {
            applyFadeAnimations(ft);
            fragment = FolderDetailFragment.newInstance(folderPath, false, null);
        } else {
            Transition ndt = TransitionInflater.from(activity).inflateTransition(R.transition.image_transform);
            ft.addSharedElement(transitionPair.first, transitionPair.second);
            fragment = FolderDetailFragment.newInstance(folderPath, true, transitionPair.second);
            fragment.setSharedElementEnterTransition(ndt);
            ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container).setSharedElementReturnTransition(new SharedElementTransition());
            ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container).setExitTransition(new Fade());
        }

        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(null).commit();
        Analytics.logEvent(activity, "Folder detail");
    }

    /**
     * Sliding fallback for folders, logging the same Folder detail event as the shared path.
     */
    public static void openFolderDetail(Activity activity, String folderPath) {
        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        FolderDetailFragment albumFragment = FolderDetailFragment.newInstance(folderPath, false, null);
        applySlidingAnimations(ft);

        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ft.add(R.id.fragment_container, albumFragment);
        ft.addToBackStack(null).commit();
        Analytics.logEvent(activity, "Folder detail");
    }

    /**
     * Puts the folder list over the current screen using the settings-driven animation;
     * FolderListFragment.newInstance takes no arguments.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openFolders(Activity activity) {
        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
        applyNavigationAnimations(activity, ft);
        ft.hide(((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        ft.add(R.id.fragment_container, FolderListFragment.newInstance());
        ft.addToBackStack(null).commit();
        Analytics.logEvent(activity, "Folder");
    }

    /**
     * Chooses the animation for fragment moves that never use a shared element, matching the fade
     * fallback of the with-transition methods. For example, with the setting on openGenreDetail
     * fades; with it off, it slides like openAlbumDetail.
     */
    private static void applyNavigationAnimations(Context context, FragmentTransaction ft) {
        if (AppSettings.getInstance(context).isSharedTransitionEnabled()) {
            applyFadeAnimations(ft);
        } else {
            applySlidingAnimations(ft);
        }
    }

    /**
     * Starts MainActivity with action navigate_artist and the id under artist_id instead of adding
     * a fragment, so it needs only a Context. Whatever handles the intent must use these exact
     * strings.
     */
    public static void gotoArtist(Context context, long artistId) {
        Intent intent = new Intent(context, MainActivity.class);
        // setFlags overwrites every flag, which is harmless on a fresh Intent. Any flag added
        // later would need addFlags to keep this one.
        if (!AppSettings.getInstance(context).isActivityAnimationEnabled()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        intent.setAction("navigate_artist");
        intent.putExtra("artist_id", artistId);
        context.startActivity(intent);
        Analytics.logEvent(context, "Goto artist");
    }

    /**
     * Album counterpart of gotoArtist, using action navigate_album and extra album_id.
     */
    public static void gotoAlbum(Context context, long albumId) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!AppSettings.getInstance(context).isActivityAnimationEnabled()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        intent.setAction("navigate_album");
        intent.putExtra("album_id", albumId);
        context.startActivity(intent);
        Analytics.logEvent(context, "Goto album");
    }

    /**
     * Plain activity launch with no action or extras; the no-animation flag is set only when
     * activity animations are off.
     */
    public static void openAbout(Context context) {
        Intent openAbout = new Intent(context, AboutActivity.class);
        if (!AppSettings.getInstance(context).isActivityAnimationEnabled()) {
            openAbout.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        context.startActivity(openAbout);
        Analytics.logEvent(context, "AboutActivity");
    }

    public static void openSettings(Context context) {
        Intent openAbout = new Intent(context, SettingActivity.class);
        if (!AppSettings.getInstance(context).isActivityAnimationEnabled()) {
            openAbout.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        context.startActivity(openAbout);
        Analytics.logEvent(context, "SettingActivity");
    }

    /**
     * Builds but does not start an intent for MainActivity with action navigate_nowplaying. Unlike
     * the other intents here it never gets the no-animation flag and logs nothing.
     */
    public static Intent nowPlayingIntent(Context context) {
        Intent nowPlayingIntent = new Intent(context, MainActivity.class);
        nowPlayingIntent.setAction("navigate_nowplaying");
        return nowPlayingIntent;
    }

    /**
     * Starts SearchActivity with action navigate_search and no extras.
     */
    public static void openSearch(Activity context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!AppSettings.getInstance(context).isActivityAnimationEnabled()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        intent.setAction("navigate_search");

        context.startActivity(intent);
        Analytics.logEvent(context, "SearchActivity");
    }

    /**
     * Picks the app's EqualizerActivity or the system equalizer from the built-in-equalizer
     * setting and logs which one was chosen. If the system one is missing, Default Equalizer is
     * still logged after openSystemEqualizer's own not-found event.
     */
    public static void openEqualizer(Activity activity) {
        if (AppSettings.getInstance(activity).isBuiltInEqualizerEnabled()) {
            Intent intent = new Intent(activity, EqualizerActivity.class);
            if (!AppSettings.getInstance(activity).isActivityAnimationEnabled()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }

            activity.startActivity(intent);
            Analytics.logEvent(activity, "Beats Equalizer");
        } else {
            openSystemEqualizer(activity);
            Analytics.logEvent(activity, "Default Equalizer");
        }
    }

    /**
     * Uses startActivityForResult, so the outcome returns to this activity's onActivityResult
     * under request code 666. ActivityNotFoundException, thrown when no installed app handles the
     * intent, becomes a short toast and an analytics event instead of a crash.
     */
    public static void openSystemEqualizer(Activity activity) {
        try {
            Intent intent = MusicUtils.getEqualizerIntent();
            activity.startActivityForResult(intent, 666);
        } catch (ActivityNotFoundException notFound) {
            Toast.makeText(activity, "Default equalizer not found", Toast.LENGTH_SHORT).show();
            Analytics.logEvent(activity, " Default equalizer not found");
        }
    }

    /**
     * Shorthand that opens the tag editor with fromAlbum set to false.
     */
    public static void openTagEditor(Activity activity, long songId, long albumId, int pos,
                                     int list) {
        openTagEditor(activity, songId, albumId, pos, list, false);
    }

    /**
     * Passes the song and album ids, the fromAlbum flag, the list position and the list source,
     * the last under FragmentSource.EXTRA_KEY. Any reader of this intent must use these exact
     * keys.
     */
    public static void openTagEditor(Activity activity, long songId, long albumId, int pos,
                                     int list, boolean fromAlbum) {

        Intent intent = new Intent(activity, TagEditorActivity.class);
        if (!AppSettings.getInstance(activity).isActivityAnimationEnabled()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        intent.putExtra("track_id", songId);
        intent.putExtra("album_id", albumId);
        intent.putExtra("from_album", fromAlbum);
        intent.putExtra("recycler_view_position", pos);
        intent.putExtra(FragmentSource.EXTRA_KEY, list);
        activity.startActivity(intent);
        Analytics.logEvent(activity, "Tag editor");
    }

    /**
     * Returns an intent for StyleSelectorActivity with the requested type under
     * style_selector_what. The analytics event is logged on creation, even if the caller never
     * starts the intent.
     */
    public static Intent styleSelectorIntent(Activity context, String type) {
        Analytics.logEvent(context, "Now Playing Selector");
        Intent intent = new Intent(context, StyleSelectorActivity.class);
        if (!AppSettings.getInstance(context).isActivityAnimationEnabled()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        intent.setAction("settings_style_selector");
        intent.putExtra("style_selector_what", type);
        return intent;
    }


    /**
     * Maps a now-playing style key to a new fragment: beats1 gives NowPlayingControlsFragment,
     * while beats2 and any other key give NowPlayingFragment, so beats3 also yields
     * NowPlayingFragment. The key must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static Fragment createBeatsFragment(String now_playing_fragment_style) {

        Fragment fragment;

        switch (now_playing_fragment_style) {
            case "beats1":
                fragment = new NowPlayingControlsFragment();
                break;
            case "beats2":
                fragment = new NowPlayingFragment();
                break;
            default:
                fragment = new NowPlayingFragment();
                break;
        }
        return fragment;
    }
}
