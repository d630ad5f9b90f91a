/*
 * Hosts the main screen's tabbed pager: onCreateView reads per-tab visibility and order
 * preferences, builds a PageAdapter holding the enabled list fragments in that order, wires it to
 * a MaterialViewPager and its title strip, and paints the header logo in the accent colour.
 * TabLogoListener calls back into getPageIcon and reads the logo and settings fields to build each
 * page's header. The fragment keeps at most one contextual action bar, created through
 * startActionMode and closed first by handleBackPress. It saves the selected page to AppSettings
 * in onPause and restores it in onViewCreated, and onResume reinstalls the toolbar and recreates
 * the activity when settings ask for it.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.MainActivity;
import com.britetec.mplayer.mp3player.musicplayer.adapter.PageAdapter;
import com.britetec.mplayer.mp3player.musicplayer.interfaces.ActionModeProvider;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.ColorUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.ControlsHelper;
import com.github.florent37.materialviewpager.MaterialViewPager;

public class MainTabsFragment extends Fragment implements MainActivity.BackPressListener, ActionModeProvider {

    private int accentColor;
    AppSettings settings;
    private Context context;
    private View rootView;
    private Toolbar toolbar;
    private PageAdapter adapter;
    private MaterialViewPager viewPager;
    private com.afollestad.materialcab.MaterialCab cab;
    ImageView logo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppSettings.getInstance(getActivity());
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // Clears the activity title so that only the pager toolbar's title, set below, is shown.
        getActivity().setTitle("");
        viewPager = (MaterialViewPager) rootView.findViewById(R.id.materialViewPager);

        toolbar = viewPager.getToolbar();
        toolbar.setTitle("Audio Beats");
        toolbar.setTitleTextColor(Color.WHITE);

        setupActionBar();
        setHasOptionsMenu(true);

        // read preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Missing keys default to true, so every tab shows until the user turns one off.
        boolean showSuggested = preferences.getBoolean("show_suggested", true);
        boolean showSongs = preferences.getBoolean("show_songs", true);
        boolean showAlbums = preferences.getBoolean("show_albums", true);
        boolean showArtists = preferences.getBoolean("show_artists", true);
        boolean showPlaylists = preferences.getBoolean("show_playlists", true);
        boolean showGenres = preferences.getBoolean("show_genres", true);

        // The defaults give the order Suggested, Tracks, Albums, Artists, Playlists, Genres.
        int suggestedIndex = preferences.getInt("suggested_order", 0);
        int songsIndex = preferences.getInt("songs_order", 1);
        int albumsIndex = preferences.getInt("albums_order", 2);
        int artistsIndex = preferences.getInt("artists_order", 3);
        int playlistsIndex = preferences.getInt("playlists_order", 4);
        int genresIndex = preferences.getInt("genres_order", 5);

        // build pager adapter
        adapter = new PageAdapter(getChildFragmentManager());
        // Each slot i adds at most one tab, the first in this chain whose order value equals i.
        // Two tabs with the same value mean only the earlier one in the chain is added, and a
        // value outside 0 to 5 is never added. Hidden tabs leave no gap: with the defaults and
        // show_songs false, pages are Suggested at 0, Albums at 1, Artists at 2, so pager
        // positions are indexes into this compacted list and not the saved order values.
        for (int i = 0; i <= 5; i++) {
            if (songsIndex == i) {
                if (showSongs) {
                    adapter.addFragment(SongListFragment.newInstance(getString(R.string.tracks)));
                }
            } else if (albumsIndex == i) {
                if (showAlbums) {
                    adapter.addFragment(AlbumsFragment.newInstance(getString(R.string.albums)));
                }
            } else if (artistsIndex == i) {
                if (showArtists) {
                    adapter.addFragment(ArtistListFragment.newInstance(getString(R.string.artists)));
                }
            } else if (playlistsIndex == i) {
                if (showPlaylists) {
                    adapter.addFragment(PlaylistFragment.newInstance(getString(R.string.playlists)));
                }
            } else if (genresIndex == i) {
                if (showGenres) {
                    adapter.addFragment(ItemGridFragment.newInstance(getString(R.string.genres)));
                }
            } else if (suggestedIndex == i) {
                if (showSuggested) {
                    adapter.addFragment(SuggestedFragment.newInstance(getString(R.string.suggested)));
                }
            }
        }
        viewPager.getViewPager().setAdapter(adapter);

        logo = (ImageView) rootView.findViewById(R.id.logo_white);
        // Runs before the listener is set, using settings from onCreate; logo must be looked up
        // first or updateLogo skips the paint.
        updateLogo();

        viewPager.setMaterialViewPagerListener(new TabLogoListener(this));

        // The limit equals the page count, so once a page has been created it stays attached and
        // switching tabs does not rebuild its view.
        viewPager.getViewPager().setOffscreenPageLimit(viewPager.getViewPager().getAdapter().getCount());

        viewPager.getPagerTitleStrip().setViewPager(viewPager.getViewPager());
        viewPager.getPagerTitleStrip().setShouldExpand(true);
        viewPager.getPagerTitleStrip().setIndicatorColor(settings.getIndicatorColor());

        viewPager.setBackgroundColor(ColorUtils.stripAlpha(ControlsHelper.getThemeColor(getContext(), R.attr.beatsThemeBgPrimary)));

        return rootView;
    }

    /**
     * Makes the pager's toolbar the activity's support action bar with the menu icon as home
     * indicator. It does nothing while toolbar is still null, i.e. before onCreateView has run.
     */
    private void setupActionBar() {
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                ab.setDisplayUseLogoEnabled(false);
                ab.setHomeButtonEnabled(true);
            }
        }
    }

    /**
     * Returns the header drawable for a page; every page uses the default artwork.
     *
     * @param index the page index
     * @return header drawable
     */
    final Drawable getPageIcon(int index) {
        // Needs an attached activity, because ContextCompat.getDrawable is given getActivity().
        return ContextCompat.getDrawable(getActivity(), ArtworkUtils.getDefaultArtwork());
    }

    /**
     * Paints the logo with the accent color.
     */
    private void updateLogo() {
        // When settings is null, accentColor keeps its previous value, which is 0 on the first
        // call.
        if (settings != null)
            accentColor = settings.getAccentColor();
        if (logo != null) {
            logo.setBackgroundColor(accentColor);
            // setBackground replaces the plain colour from the line above, so the logo ends up on
            // an accent-coloured circle.
            logo.setBackground(createCircleDrawable(accentColor));
        }
    }

    /**
     * Creates a filled circle.
     *
     * @param color circle fill color
     * @return circle drawable
     */
    public ShapeDrawable createCircleDrawable(int color) {
        // OvalShape fills the drawable's whole bounds, so the circle is only round when the view
        // behind it is square.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        return circle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set the adapter, so the saved page can be selected;
        // ViewPager clamps an index beyond the last page to the last page.
        viewPager.getViewPager().setCurrentItem(settings.getStartPage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The saved index is a position in the compacted page list, so after tabs are hidden or
        // reordered it can select a different tab.
        if (settings.isPageRestoreEnabled()) {
            settings.setStartPageIndex(viewPager.getViewPager().getCurrentItem());
        }
    }

    @Override
    public com.afollestad.materialcab.MaterialCab startActionMode(int menuRes, com.afollestad.materialcab.MaterialCab.Callback callback) {
        // A previous bar for which isActive() holds gets finish() before the field is replaced.
        // handleBackPress then applies the same check to the newest bar.
        if (cab != null && cab.isActive()) {
            cab.finish();
        }
        // The bar inflates into cab_stub of the hosting MainActivity; the cast throws if another
        // activity hosts this fragment. It is filled with the current accent colour and started
        // with the caller's callback wrapped in MainTabsCabCallback.
        cab = new com.afollestad.materialcab.MaterialCab(
                ((MainActivity) getActivity()),
                R.id.cab_stub)
                .setMenu(menuRes)
                .setCloseDrawableRes(R.drawable.ic_arrow_back_white_24dp)
                .setBackgroundColor(AppSettings.getInstance(getActivity()).getAccentColor())
                .start(new MainTabsCabCallback(this,
                        callback));
        return cab;
    }

    @Override
    public boolean handleBackPress() {
        // Consumes the back press only while a bar exists and isActive() holds. Returning false leaves
        // the press to the activity.
        if (cab != null && cab.isActive()) {
            cab.finish();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a detail screen shows this fragment again (MainBackStackListener calls this);
        // the detail screen's toolbar was the action bar until then.
        if (!isHidden()) {
            setupActionBar();
        }
        // The flag is cleared before recreate(), so the recreated fragment's onResume does not
        // trigger another recreate.
        if (AppSettings.getInstance(getContext()).isRecreateRequired()) {
            AppSettings.getInstance(getContext()).setRecreateRequired(false);
            getActivity().recreate();
        }
    }
}
