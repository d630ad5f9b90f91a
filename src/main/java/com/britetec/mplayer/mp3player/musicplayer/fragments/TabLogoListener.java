/*
 * MaterialViewPager listener that, for each page position the pager reports, swaps the header
 * logo's icon and returns a header design with the current accent colour and MainTabsFragment's
 * page drawable. It reads the fragment's logo and settings fields directly, so it relies on
 * onCreateView having assigned logo before the pager asks for a design.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;

class TabLogoListener implements MaterialViewPager.Listener {
    final MainTabsFragment fragment;

    TabLogoListener(MainTabsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public HeaderDesign getHeaderDesign(int position) {
        HeaderDesign toReturn = null;
        // Icons follow fixed positions 0 to 5, not the tab order or visibility preferences. With
        // the defaults and Tracks hidden, Albums sits at position 1 and gets the audiotrack icon.
        switch (position) {
            case 0:
                fragment.logo.setImageResource(R.drawable.logo_ic_near_me_white_24dp);
                // The accent colour is read on every call, so a changed setting shows the next
                // time a design is requested.
                toReturn = HeaderDesign.fromColorAndDrawable(fragment.settings.getAccentColor(), fragment.getPageIcon(position));
                break;
            case 1:
                fragment.logo.setImageResource(R.drawable.logo_ic_audiotrack_white_24dp);
                toReturn = HeaderDesign.fromColorAndDrawable(fragment.settings.getAccentColor(), fragment.getPageIcon(position));
                break;
            case 2:
                fragment.logo.setImageResource(R.drawable.logo_ic_album_white_24dp);
                toReturn = HeaderDesign.fromColorAndDrawable(fragment.settings.getAccentColor(), fragment.getPageIcon(position));
                break;
            case 3:
                fragment.logo.setImageResource(R.drawable.ic_logo_artist_white);
                toReturn = HeaderDesign.fromColorAndDrawable(fragment.settings.getAccentColor(), fragment.getPageIcon(position));
                break;
            case 4:
                fragment.logo.setImageResource(R.drawable.logo_ic_trending_up_white_24dp);
                toReturn = HeaderDesign.fromColorAndDrawable(fragment.settings.getAccentColor(), fragment.getPageIcon(position));
                break;
            case 5:
                fragment.logo.setImageResource(R.drawable.ic_equalizer_black_24dp);
                toReturn = HeaderDesign.fromColorAndDrawable(fragment.settings.getAccentColor(), fragment.getPageIcon(position));
                break;
        }
        // Positions above 5 leave the logo unchanged and return null.
        return toReturn;
    }
}
