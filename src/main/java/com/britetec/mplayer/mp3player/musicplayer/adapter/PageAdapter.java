/*
 * FragmentPagerAdapter backed by a list of fragments in the order they were added, each page
 * titled from its fragment's arguments.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public PageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        // An empty list returns null rather than throwing.
        if (fragments.size() == 0)
            return null;

        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Requires every added fragment to carry arguments with a page_title string.
        return getItem(position).getArguments().getString("page_title");
    }

    public void addFragment(Fragment fragment) {
        // Each addition notifies the pager so the new page count takes effect.
        fragments.add(fragment);
        notifyDataSetChanged();
    }

}
