/*
 * Hosts four AlbumListFragment sections, created with arguments 1 to 4, inside a scroll view that
 * is tied to the MaterialViewPager header. The page title from newInstance is stored in the
 * arguments but is not read here.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class SuggestedFragment extends Fragment {

    /**
     * The empty public constructor lets the framework recreate the fragment; newInstance is how
     * the title is supplied.
     */
    public SuggestedFragment() {

    }

    public static SuggestedFragment newInstance(String title) {
        SuggestedFragment suggestedFragment = new SuggestedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_title", title);
        suggestedFragment.setArguments(bundle);
        return suggestedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suggested, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ObservableScrollView mScrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        // Registering the scroll view lets the MaterialViewPager header follow this page's
        // scrolling.
        MaterialViewPagerHelper.registerScrollView(getActivity(), mScrollView, null);
        // The child fragment manager ties the section fragments to this fragment's lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();

        // Each replace swaps out whatever already occupies its slot, so running onViewCreated
        // again puts new sections in place instead of adding more; each of the four commits is
        // scheduled separately.
        fragmentManager.beginTransaction().replace(R.id.section_one, AlbumListFragment.newInstance(1)).commit();
        fragmentManager.beginTransaction().replace(R.id.section_two, AlbumListFragment.newInstance(2)).commit();
        fragmentManager.beginTransaction().replace(R.id.section_three, AlbumListFragment.newInstance(3)).commit();
        fragmentManager.beginTransaction().replace(R.id.section_four, AlbumListFragment.newInstance(4)).commit();
    }
}
