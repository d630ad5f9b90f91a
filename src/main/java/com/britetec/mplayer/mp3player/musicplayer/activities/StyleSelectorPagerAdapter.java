/*
 * Supplies the two style selector pages. It builds each page from its position and the owning
 * fragment's selectorType, and stores the page back on that fragment as currentFragment.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.britetec.mplayer.mp3player.musicplayer.styleselector.StyleSelectorPageFragment;

class StyleSelectorPagerAdapter extends FragmentStatePagerAdapter {

    final StyleSelectorFragment fragment;

    StyleSelectorPagerAdapter(StyleSelectorFragment styleSelectorFragment, FragmentManager fm) {
        super(fm);
        this.fragment = styleSelectorFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem runs whenever the pager needs a page, so currentFragment is the page built most
        // recently, not the page on screen. After pages 0 and 1 are built, it points to page 1
        // even while page 0 is showing.
        fragment.currentFragment = StyleSelectorPageFragment.newInstance(position, fragment.selectorType);
        return fragment.currentFragment;
    }

    // POSITION_NONE makes the pager rebuild every page on refresh
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
