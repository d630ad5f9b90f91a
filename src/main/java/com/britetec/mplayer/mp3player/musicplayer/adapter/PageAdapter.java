package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.support.v4.b.ae;
import android.support.v4.b.am;
import android.support.v4.b.v;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds pages in the order they are added. Each page must carry a "page_title" string argument.
 */
public class PageAdapter extends am {

    private final List<v> fragments = new ArrayList<>();

    public PageAdapter(ae fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public v a(int i) {
        // With no pages this returns null instead of indexing.
        if (fragments.size() == 0)
            return null;

        return fragments.get(i);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // The title is read from the page's "page_title" argument.
        return a(position).getArguments().getString("page_title");
    }

    public void addFragment(v fragment) {
        fragments.add(fragment);
        c();
    }

}
