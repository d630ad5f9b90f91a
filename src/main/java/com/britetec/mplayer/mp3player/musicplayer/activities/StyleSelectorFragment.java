/*
 * Hosts a two-page MultiViewPager of style choices. newInstance stores a selector type in the
 * arguments, onCreate reads it back into selectorType, and onCreateView builds a
 * StyleSelectorPagerAdapter that creates each page from that type. The adapter records the last
 * page it built in currentFragment, and refreshPages rebuilds pages only after at least one
 * exists. setPage needs pager, which is set in onCreateView.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.styleselector.StyleSelectorPageFragment;
import com.britetec.mplayer.mp3player.musicplayer.widget.MultiViewPager;

public class StyleSelectorFragment extends Fragment {
    MultiViewPager pager;
    FragmentStatePagerAdapter adapter;
    StyleSelectorPageFragment currentFragment;

    /**
     * Stays "action" only when the fragment has no arguments; with arguments, onCreate replaces it
     * with the "style_selector_what" value.
     */
    public String selectorType = "action";

    public static StyleSelectorFragment newInstance(String type) {
        StyleSelectorFragment fragment = new StyleSelectorFragment();
        Bundle args = new Bundle();
        args.putString("style_selector_what", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectorType = getArguments().getString("style_selector_what");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_style_selector, container, false);
        if(selectorType.equals("style_selector_nowplaying")){
        }
        pager = (MultiViewPager) rootView.findViewById(R.id.pager);
        // The pages are nested in this fragment, so they use the child fragment manager and follow
        // this fragment's lifecycle.
        adapter = new StyleSelectorPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(adapter);
        return rootView;
    }

    public void refreshPages(){
        if(currentFragment != null){
            // The adapter returns POSITION_NONE, so this call drops both pages and recreates them
            // with the current selectorType.
            adapter.notifyDataSetChanged();
        }
    }

    public void setPage(int page){
        pager.setCurrentItem(page);
    }
}
